// Stand-in for launchwrapper's class loader: it loads classes from its own class path and passes each
// class's bytes through every registered transformer before defining it.
package net.minecraft.launchwrapper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

public class LaunchClassLoader extends URLClassLoader {
    /** Left to the parent loader, as FML leaves its relauncher package. */
    private static final String[] EXCLUDED = { "java.", "net.minecraft.launchwrapper.", "org.objectweb.asm.",
            "org.lwjgl.", "cpw.mods.fml.relauncher." };

    private final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();

    public LaunchClassLoader(URL[] sources) {
        super(sources, LaunchClassLoader.class.getClassLoader());
    }

    public void registerTransformer(String transformerClassName) throws Exception {
        transformers.add((IClassTransformer) loadClass(transformerClassName).newInstance());
    }

    @Override
    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        Class<?> loaded = findLoadedClass(name);
        if (loaded != null) {
            return loaded;
        }
        for (String prefix : EXCLUDED) {
            if (name.startsWith(prefix)) {
                return super.loadClass(name, resolve);
            }
        }
        URL url = findResource(name.replace('.', '/') + ".class");
        if (url == null) {
            return super.loadClass(name, resolve);
        }
        try {
            InputStream in = url.openStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            byte[] basicClass = bytes.toByteArray();
            for (IClassTransformer transformer : transformers) {
                // Both names passed are the same here, whereas launchwrapper passes the
                // untransformed and transformed names, which differ once a name transformer is
                // registered.
                basicClass = transformer.transform(name, name, basicClass);
            }
            return defineClass(name, basicClass, 0, basicClass.length);
        } catch (java.io.IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
