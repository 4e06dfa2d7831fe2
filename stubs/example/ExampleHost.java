// Example host, not Minecraft: does for this mod what Minecraft with the Fabric loader does. It starts the mod from its
// fabric.mod.json, makes an integrated server with one player and two creepers, ticks it and presses a screen button.
package example;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1548;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public final class ExampleHost {
    private static final List<String> BUTTONS = List.of("defuse", "teleport", "convert", "explode");

    private ExampleHost() {
    }

    /** Arguments: the button to press (defuse, teleport, convert, explode or none) and the world's seed. */
    public static void main(String[] args) throws Exception {
        String choice = args.length > 0 ? args[0] : "none";
        int button = BUTTONS.indexOf(choice);
        if (button < 0 && !choice.equals("none")) {
            throw new IllegalArgumentException("first argument: defuse, teleport, convert, explode or none");
        }
        startMods();
        MinecraftServer server = new MinecraftServer();
        class_3218 world = server.addWorld(args.length > 1 ? Long.parseLong(args[1]) : 0L);
        class_3222 player = join(server, world, "Steve", 0, 64, 0);
        spawnCreeper(world, 3, 64, 0).target = player;
        spawnCreeper(world, 20, 64, 0);

        class_310 client = class_310.method_1551();
        boolean shown = false;
        int ticksAfterClose = 0;
        for (int tick = 0; tick < 400 && ticksAfterClose < 20; tick++) {
            server.tick();
            class_437 screen = client.field_1755;
            if (screen != null && !shown) {
                shown = true;
                class_332 context = new class_332();
                screen.method_25394(context, 0, 0, 0.0F);
                context.texts.forEach(text -> System.out.println("screen: " + text));
                if (button >= 0) {
                    System.out.println("pressing: " + choice);
                    screen.children().get(button).method_25306();
                }
            } else if (screen != null) {
                screen.method_25393();
            } else if (shown) {
                ticksAfterClose++;
            }
        }

        for (class_1297 entity : world.entities) {
            if (entity instanceof class_1308 mob) {
                System.out.printf("entity: %s name=%s tags=%s pos=%s (%.1f blocks from the player) alive=%s aiDisabled=%s%s%n",
                        mob.type, mob.customName == null ? "-" : mob.customName.getString(), mob.method_5752(),
                        mob.method_24515(), Math.sqrt(mob.method_5858(player)), mob.method_5805(), mob.aiDisabled,
                        mob instanceof class_1548 creeper ? " fuseSpeed=" + creeper.fuseSpeed + " ignited=" + creeper.ignited : "");
            }
        }
        world.drops.forEach(stack -> System.out.println("drop: " + stack.count() + " " + stack.item().id()));
        world.effects.forEach(effect -> System.out.println("effect: " + effect));
        System.out.println("player experience: " + player.totalExperience);
    }

    /** Starts the mod as the Fabric loader does: its main, then its client entrypoints, and its en_us lang file. */
    public static void startMods() throws Exception {
        JsonObject mod = JsonParser.parseString(resource("fabric.mod.json")).getAsJsonObject();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Only plain class-name strings with a public no-argument constructor are handled here,
        // while the Fabric loader also accepts object entries and Class::member references.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        // Only this mod's en_us file is loaded into the stub text table, whereas Minecraft merges
        // the lang files of every loaded namespace for the chosen language.
        String lang = resource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
        class_2561.LANGUAGE.putAll(new Gson().fromJson(lang, new TypeToken<Map<String, String>>() { }.getType()));
    }

    /** A player joins the server at x y z, and is the client's own player, as in single player. */
    public static class_3222 join(MinecraftServer server, class_3218 world, String name, double x, double y, double z) {
        GameProfile profile = new GameProfile(UUID.randomUUID(), name);
        class_3222 player = new class_3222(server, world, profile);
        player.method_5814(x, y, z);
        world.method_8649(player);
        class_310 client = class_310.method_1551();
        client.field_1724 = new class_746(profile);
        client.server = server;
        return player;
    }

    public static class_1548 spawnCreeper(class_3218 world, double x, double y, double z) {
        class_1548 creeper = class_1299.field_6046.method_5883(world);
        creeper.method_5814(x, y, z);
        world.method_8649(creeper);
        return creeper;
    }

    private static String resource(String path) throws IOException {
        try (InputStream in = ExampleHost.class.getResourceAsStream("/" + path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
