// NeoForge stand-in: the game folder is the property fml.gameDir, else "run".
package net.neoforged.fml.loading;

public enum FMLPaths {
    CONFIGDIR;

    public java.nio.file.Path get() { return java.nio.file.Path.of(System.getProperty("fml.gameDir", "run"), "config"); }
}
