/*
 * Each call of main builds a fresh child-first loader, so game, mod and Fabric API classes restart
 * with each launch, along with their statics such as the command event's listeners. This class,
 * its Mixin transformer and the property map last for the whole JVM. Unlike Fabric Loader, it
 * reads a single fabric.mod.json from the class path.
 */
package net.fabricmc.loader;

import com.google.gson.Gson;
import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

/**
 * Stand-in for Fabric Loader: boots Mixin with the configs in fabric.mod.json, loads the game and
 * the mod with the mixins applied, runs the "main" entrypoints, then the server console. It is
 * also the Mixin service and property store (found through META-INF/services).
 */
public class Launcher extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
    private static final ClassLoader CLASS_PATH = Launcher.class.getClassLoader();
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    /** Mixin allows one transformer per JVM, so it is booted once and shared by every launch. */
    private static IMixinTransformer transformer;

    static final class ModJson {
        Map<String, List<String>> entrypoints;
        List<String> mixins;
    }

    record Key(String name) implements IPropertyKey {}

    public static void main(String[] args) throws Exception {
        ModJson mod = new Gson().fromJson(new InputStreamReader(CLASS_PATH.getResourceAsStream("fabric.mod.json")), ModJson.class);
        if (transformer == null) {
            MixinBootstrap.init();
            mod.mixins.forEach(Mixins::addConfiguration);
            // Mixin applies nothing before the DEFAULT phase.
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            transformer = ((Launcher) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        }
        // Child-first for the game and the mod, each class passed through Mixin.
        ClassLoader loader = new ClassLoader(CLASS_PATH) {
            @Override
            protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                Class<?> c = findLoadedClass(name);
                if (c != null || !name.matches("(net\\.minecraft|com\\.galvibex|com\\.mojang|net\\.fabricmc\\.(api|fabric))\\..*")) {
                    return c != null ? c : super.loadClass(name, resolve);
                }
                byte[] bytes = transformer.transformClassBytes(name, name, readClass(name));
                return defineClass(name, bytes, 0, bytes.length);
            }
        };
        // Entrypoints are built only through a public no-argument constructor, and a missing main
        // list fails; Fabric's default adapter also accepts Class::member references and allows a
        // mod with no main entrypoint.
        for (String entrypoint : mod.entrypoints.get("main")) {
            Object initializer = loader.loadClass(entrypoint).getConstructor().newInstance();
            initializer.getClass().getMethod("onInitialize").invoke(initializer);
        }
        loader.loadClass("net.minecraft.server.Console").getMethod("run").invoke(null);
    }

    private static byte[] readClass(String name) throws ClassNotFoundException {
        try (InputStream in = CLASS_PATH.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    public String getName() {
        return "Launcher";
    }

    public boolean isValid() {
        return true;
    }

    /** Mixin loads classes only for plugins and error handlers; the mod has none. */
    public IClassProvider getClassProvider() {
        return null;
    }

    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    public IClassTracker getClassTracker() {
        return null;
    }

    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    public Collection<String> getPlatformAgents() {
        return List.of();
    }

    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    public InputStream getResourceAsStream(String name) {
        return CLASS_PATH.getResourceAsStream(name);
    }

    public ClassNode getClassNode(String name) throws ClassNotFoundException {
        return getClassNode(name, true, 0);
    }

    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
        return getClassNode(name, runTransformers, 0);
    }

    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
        ClassNode node = new ClassNode();
        new ClassReader(readClass(name)).accept(node, readerFlags);
        return node;
    }

    public IPropertyKey resolveKey(String name) {
        return new Key(name);
    }

    public <T> T getProperty(IPropertyKey key) {
        return getProperty(key, null);
    }

    public void setProperty(IPropertyKey key, Object value) {
        PROPERTIES.put(key, value);
    }

    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        return (T) PROPERTIES.getOrDefault(key, defaultValue);
    }

    public String getPropertyString(IPropertyKey key, String defaultValue) {
        return getProperty(key, defaultValue);
    }
}
