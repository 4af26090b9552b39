/*
 * Receives the tooltip calls that Transformer redirects here, with the GUI object passed as the
 * first argument. If the custom tooltip event class loads, an instance is posted on the Forge
 * event bus and nothing is drawn here. Otherwise the GuiContainer method is invoked reflectively
 * so normal drawing still happens.
 */
package com.github.norlarel.sharedassets;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.Event;

public class TooltipEventBridge {

    private static final String EVENT_CLASS = "ru.kriperOok.customtooltips.RenderTooltipEvent";
    private static final String GUI_CONTAINER_CLASS = "net.minecraft.client.gui.inventory.GuiContainer";

    public static void postRenderTooltipEvent(Object guiContainer, ItemStack item, int x, int y) {
        try {
            Class<?> eventClass = Class.forName(EVENT_CLASS);

            // Needs a public (ItemStack, int, int) constructor; if it is missing or throws, the
            // error is printed and vanilla drawing is used.
            Constructor<?> ctor = eventClass.getConstructor(ItemStack.class, int.class, int.class);
            MinecraftForge.EVENT_BUS.post((Event) ctor.newInstance(item, x, y));
        } catch (ClassNotFoundException e) {
            renderVanillaTooltip(guiContainer, item, x, y);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();

            renderVanillaTooltip(guiContainer, item, x, y);
        }
    }

    private static void renderVanillaTooltip(Object guiContainer, ItemStack item, int x, int y) {
        try {
            Class<?> guiContainerClass = Class.forName(GUI_CONTAINER_CLASS);
            // A direct call with this descriptor in this class would be rewritten by Transformer
            // back into postRenderTooltipEvent, so reflection is used instead.
            Method drawItemStackTooltip = guiContainerClass.getDeclaredMethod("drawItemStackTooltip", ItemStack.class, int.class, int.class);
            drawItemStackTooltip.setAccessible(true);
            drawItemStackTooltip.invoke(guiContainer, item, x, y);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
