/*
 * Tests the coremod's tooltip transformer. The first test builds a LaunchClassLoader over the
 * compiled main and test classes and registers each transformer that LoadingPlugin names. It then
 * loads the Forge bus, a listener and the game's container screen through that loader, so their
 * bytes pass through the transformer. Drawing the screen must then post RenderTooltipEvent with
 * the hovered stack and the mouse position. The second test hands a class's bytes straight to
 * Transformer.transform to check which classes it changes.
 */
package com.github.norlarel.sharedassets.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.LaunchClassLoader;
import net.minecraftforge.event.ForgeSubscribe;

import org.junit.Test;

import ru.kriperOok.customtooltips.RenderTooltipEvent;

public class TransformerTest {

    /**
     * The test loads a second copy of this class through the launch loader, so received is read by
     * reflection from that copy, not from this class.
     */
    public static class Listener {
        public static Object[] received;

        @ForgeSubscribe
        public void onTooltip(RenderTooltipEvent event) {
            received = new Object[]{event.stack, event.x, event.y};
        }
    }

    @Test
    public void rewrittenTooltipCallPostsTheCustomTooltipEvent() throws Exception {
        LaunchClassLoader loader = new LaunchClassLoader(new URL[]{new File("target/classes").toURI().toURL(),
                new File("target/test-classes").toURI().toURL()});
        // This does the same registration that Launch performs for an FMLCorePlugin, but without
        // reading a manifest.
        IFMLLoadingPlugin plugin = (IFMLLoadingPlugin) loader.loadClass(LoadingPlugin.class.getName()).newInstance();
        for (String transformer : plugin.getASMTransformerClass()) {
            loader.registerTransformer(transformer);
        }
        // The bus and the listener come from the loader so that they share the transformed
        // screen's classes. This class's own MinecraftForge would be a separate copy with a
        // different bus.
        Object bus = loader.loadClass("net.minecraftforge.common.MinecraftForge").getField("EVENT_BUS").get(null);
        Class<?> listener = loader.loadClass(Listener.class.getName());
        bus.getClass().getMethod("register", Object.class).invoke(bus, listener.newInstance());

        // The game's container screen, loaded through the loader, drawn with a stack under the mouse.
        Class<?> screenClass = loader.loadClass("net.minecraft.client.gui.inventory.GuiContainer");
        Object screen = screenClass.newInstance();
        // assertArrayEquals compares with equals. For this stack that is identity, since ItemStack
        // defines no equals, and the boxed 40 and 60 compare by value.
        Object stack = loader.loadClass(ItemStack.class.getName()).getConstructor(int.class, int.class).newInstance(264, 1);
        screenClass.getField("hoveredStack").set(screen, stack);
        screenClass.getMethod("drawScreen", int.class, int.class, float.class).invoke(screen, 40, 60, 0.0F);
        assertArrayEquals(new Object[]{stack, 40, 60}, (Object[]) listener.getField("received").get(null));
    }

    /** A class outside net.minecraft. that declares the tooltip method and calls another of that descriptor. */
    public static class Other {
        protected void drawItemStackTooltip(ItemStack stack, int x, int y) {
        }

        protected void drawTooltip(ItemStack stack, int x, int y) {
            drawTooltip(stack, x, y);
        }
    }

    @Test
    public void callsOfOtherNamesOutsideTheGameStay() throws Exception {
        // The nested class compiles to TransformerTest$Other.class, found relative to this
        // package.
        InputStream in = Other.class.getResourceAsStream("TransformerTest$Other.class");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) {
            bytes.write(b);
        }
        byte[] basicClass = bytes.toByteArray();
        String name = Other.class.getName();
        // Under its own name, the class outside net.minecraft. comes back as the very same array.
        // Under a net.minecraft. name, the same bytes give a new array, so the transformer's
        // choice rests on the class name.
        assertSame(basicClass, new Transformer().transform(name, name, basicClass));
        assertTrue(new Transformer().transform("net.minecraft.Other", "net.minecraft.Other", basicClass) != basicClass);
    }
}
