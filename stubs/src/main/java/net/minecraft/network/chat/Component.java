package net.minecraft.network.chat;

/** Stand-in for Minecraft's chat Component; a translatable one shows its key, as no language is loaded. */
public interface Component {

    String getString();

    static Component literal(String text) {
        return () -> text;
    }

    static Component translatable(String key) {
        return () -> key;
    }
}
