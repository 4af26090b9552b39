/*
 * Mod entry point tied to the three Forge loading phases: pre-init empties slot 95 of the block
 * and item arrays, init registers an F3Overlay on the Forge event bus, and post-init applies the
 * tooltip font step and then the window branding.
 */
package com.github.norlarel.sharedassets;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.common.MinecraftForge;

@Mod(
        modid = "sharedassets",
        name  = "Shared Assets",
        version = "1.0"
)
public class SharedAssets {

    private static final int LOCKED_CHEST_ID = 95;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // The same id indexes both the block array and the item array, so the entry is cleared in
        // each.
        if (Block.field_71973_m[LOCKED_CHEST_ID] != null) {
            Block.field_71973_m[LOCKED_CHEST_ID] = null;
        }
        if (Item.field_77698_e[LOCKED_CHEST_ID] != null) {
            Item.field_77698_e[LOCKED_CHEST_ID] = null;
        }
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(new F3Overlay());
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        TooltipFontFix.ensureCustomFontApplied();
        WindowBranding.apply();
    }
}
