// Stand-in for Minecraft 1.21.1's Text (class_2561): a literal, or a key resolved through the loaded mods' en_us.json.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
    /** The en_us entries of the loaded mods; the host fills it. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final boolean literal;
    private final Object[] args;

    private class_2561(String text, boolean literal, Object... args) {
        this.text = text;
        this.literal = literal;
        this.args = args;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, true);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, false);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, false, args);
    }

    public String getString() {
        String format = literal ? null : LANGUAGE.get(text);
        return format == null ? text : String.format(format, args);
    }
}
