/*
 * Replaces the client's field_71466_p font renderer with a new instance of the named class, built
 * with a null ResourceLocation, unless it already is one. If the class can't be loaded, nothing
 * changes.
 */
package com.github.norlarel.sharedassets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.ResourceLocation;

public class TooltipFontFix {

    private static final String CUSTOM_FONT_RENDERER_CLASS = "y.r.r.k";

    public static void ensureCustomFontApplied() {
        Minecraft mc = Minecraft.func_71410_x();
        try {
            Class<?> customFontClass = Class.forName(CUSTOM_FONT_RENDERER_CLASS);
            if (customFontClass.isInstance(mc.field_71466_p)) {
                return;
            }
            mc.field_71466_p = (FontRenderer) customFontClass
                    .getConstructor(ResourceLocation.class)
                    .newInstance(new Object[]{null});
        } catch (ClassNotFoundException ignored) {
            // custom font renderer not present; keep the current one
        } catch (ReflectiveOperationException e) {
            // Other reflection failures, including a constructor that throws, are printed and
            // leave the current renderer in place.
            e.printStackTrace();
        }
    }
}
