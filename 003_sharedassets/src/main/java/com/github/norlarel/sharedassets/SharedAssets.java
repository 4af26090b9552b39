package com.github.norlarel.sharedassets;

import cpw.mods.fml.common.Mod;

/**
 * The annotation alone makes FML load this as mod "sharedassets".
 */
@Mod(modid = "sharedassets", name = "Shared Assets", version = "1.0")
public class SharedAssets
{
    // This class doesn't do anything lmao

    public SharedAssets()
    {

    }
}
