// Stand-in for FML's mod loader: it finds the @Mod classes in the class path's jars and calls their
// @Mod.EventHandler methods with the pre-init, init and post-init events, in that order.
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Scanner;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.client.Minecraft;

public class Loader {
    private static final Loader INSTANCE = new Loader();

    public static Loader instance() {
        return INSTANCE;
    }

    public File getConfigDir() {
        return new File(Minecraft.func_71410_x().field_71412_D, "config");
    }

    public void loadMods() throws Exception {
        List<Object> mods = new ArrayList<Object>();
        // Only jar files on java.class.path are scanned here, and class directories and the mods
        // folder are skipped, whereas FML discovers mods in all of them.
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (!path.endsWith(".jar")) {
                continue;
            }
            JarFile jar = new JarFile(path);
            for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                JarEntry entry = e.nextElement();
                String name = entry.getName();
                // Only class files that name the annotation are loaded, as FML's discovery reads them.
                if (name.endsWith(".class") && new Scanner(jar.getInputStream(entry), "ISO-8859-1")
                        .findWithinHorizon("Lcpw/mods/fml/common/Mod;", 0) != null) {
                    Class<?> type = Class.forName(name.replace('/', '.').replace(".class", ""), true,
                            getClass().getClassLoader());
                    if (type.isAnnotationPresent(Mod.class)) {
                        mods.add(type.newInstance());
                    }
                }
            }
            jar.close();
        }
        for (Object event : new Object[] { new FMLPreInitializationEvent(), new FMLInitializationEvent(),
                new FMLPostInitializationEvent() }) {
            for (Object mod : mods) {
                for (Method handler : mod.getClass().getMethods()) {
                    if (handler.isAnnotationPresent(Mod.EventHandler.class)
                            && handler.getParameterTypes()[0].isInstance(event)) {
                        handler.invoke(mod, event);
                    }
                }
            }
        }
    }
}
