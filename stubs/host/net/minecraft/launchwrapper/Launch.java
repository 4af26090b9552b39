// Stand-in for launchwrapper's start: it makes the launch class loader, registers the transformers of
// the coremods named by FMLCorePlugin in the class path's manifests, and starts the game through it.
package net.minecraft.launchwrapper;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.Manifest;

public class Launch {
    public static void main(String[] args) throws Exception {
        List<URL> urls = new ArrayList<URL>();
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            urls.add(new File(path).toURI().toURL());
        }
        LaunchClassLoader loader = new LaunchClassLoader(urls.toArray(new URL[urls.size()]));
        Thread.currentThread().setContextClassLoader(loader);
        for (Enumeration<URL> e = loader.findResources("META-INF/MANIFEST.MF"); e.hasMoreElements(); ) {
            InputStream in = e.nextElement().openStream();
            String plugin = new Manifest(in).getMainAttributes().getValue("FMLCorePlugin");
            in.close();
            if (plugin != null) {
                for (String transformer : ((IFMLLoadingPlugin) loader.loadClass(plugin).newInstance())
                        .getASMTransformerClass()) {
                    loader.registerTransformer(transformer);
                }
            }
        }
        loader.loadClass("net.minecraft.client.Minecraft").getMethod("main", String[].class)
                .invoke(null, (Object) args);
    }
}
