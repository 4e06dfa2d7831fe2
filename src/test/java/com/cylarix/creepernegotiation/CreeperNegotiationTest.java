/*
 * Runs the mod end to end on stubbed Minecraft and Fabric classes. startMod boots it once through
 * ExampleHost. Each test then builds a world with a player, spawns creepers, advances time with
 * server.tick(), and reads entity fields, the world's entity and drop lists, and the screen open
 * on the client. The config file is shared state: it is deleted and reloaded before each test so
 * values start from defaults, and tests change it through useConfig. A decision takes two ticks,
 * one for the server to open the screen and one to apply the pressed button. Two tests call mod
 * logic directly: the weighted conversion roll and ordinal decoding.
 */
package com.cylarix.creepernegotiation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylarix.creepernegotiation.client.ClientNegotiationState;
import com.cylarix.creepernegotiation.client.NegotiationScreen;
import com.cylarix.creepernegotiation.config.NegotiationConfig;
import com.cylarix.creepernegotiation.config.NegotiationConfig.ConfigValues;
import com.cylarix.creepernegotiation.logic.ConversionResult;
import com.cylarix.creepernegotiation.logic.DecisionOption;
import com.cylarix.creepernegotiation.logic.WeightedConversionSelector;
import com.cylarix.creepernegotiation.network.NegotiationNetworking;
import com.google.gson.Gson;

import example.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.random.RandomGenerator;

import net.minecraft.class_1548;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Starts the mod once, as fabric.mod.json names it; each test gets its own server, player and creepers. */
class CreeperNegotiationTest {
    /**
     * Relative to the working directory, where the Platform stub also puts the config folder, so
     * the test and the mod use one file.
     */
    private static final Path CONFIG = Path.of("config", "creeper_negotiation.json");
    private static final String NEGOTIATING = "cn_negotiating";
    /**
     * The class_310 stub hands out one instance, so every test shares this client; newWorld clears
     * its screen.
     */
    private static final class_310 CLIENT = class_310.method_1551();
    /**
     * Read once in startMod, before per-test setup deletes and rewrites the file.
     */
    private static String configWrittenAtStart;

    private final MinecraftServer server = new MinecraftServer();
    private class_3218 world;
    private class_3222 player;

    @BeforeAll
    static void startMod() throws Exception {
        // Deleted first so start-up must write the file itself.
        Files.deleteIfExists(CONFIG);
        ExampleHost.startMods();
        configWrittenAtStart = Files.readString(CONFIG);
    }

    @BeforeEach
    void newWorldWithDefaultConfig() throws Exception {
        // Files.delete throws if the file is missing, so this needs the file that start-up or the
        // last load wrote.
        Files.delete(CONFIG);
        NegotiationConfig.load();
        newWorld(0);
    }

    private void newWorld(long seed) {
        // Clears the screen so assertions on CLIENT.field_1755 never see one left from an earlier
        // world.
        CLIENT.method_1507(null);
        world = server.addWorld(seed);
        // The player stands at the origin, so a creeper at x 3 is inside the radius and one at 8.5
        // is outside it.
        player = ExampleHost.join(server, world, "Steve", 0, 64, 0);
    }

    private class_1548 creeper(double x) {
        return ExampleHost.spawnCreeper(world, x, 64, 0);
    }

    /** The server opens the negotiation, then the player presses a button of its screen. */
    private void press(DecisionOption option) {
        server.tick();
        // Buttons are indexed by ordinal. This assumes one button per DecisionOption in
        // declaration order, which is the order the rendering test's labels show.
        CLIENT.field_1755.children().get(option.ordinal()).method_25306();
        server.tick();
    }

    private static void useConfig(String json) throws Exception {
        Files.writeString(CONFIG, json);
        NegotiationConfig.load();
    }

    @Test
    void startWritesMissingConfigWithDefaults() {
        assertEquals(ConfigValues.defaults(), new Gson().fromJson(configWrittenAtStart, ConfigValues.class));
    }

    @Test
    void configBelowItsFloorsIsReadAndWrittenBackSanitized() throws Exception {
        useConfig("{\"creeperDetectionRadius\": 0, \"decisionTimeLimit\": 3, \"teleportDistanceMin\": 2,"
                + " \"teleportDistanceMax\": 1, \"enableConversion\": true}");
        // Each value below its floor is raised: radius 0 to 1.0, time limit 3 to 10, minimum
        // distance 2 to 4, and maximum 1 also to 4.
        ConfigValues sanitized = new ConfigValues(1.0D, 10, 4, 4, true);
        assertEquals(sanitized, NegotiationConfig.values());
        // Reading the file back shows that load also rewrote it with the sanitized values.
        assertEquals(sanitized, new Gson().fromJson(Files.readString(CONFIG), ConfigValues.class));
    }

    @Test
    void creeperWithinRadiusIsFrozenAndOpensTheScreen() {
        class_1548 near = creeper(3);
        class_1548 beyond = creeper(8.5D);
        // The fuse is set swelling first, so the -1 checked below shows the negotiation stopped
        // it.
        near.method_7005(1);
        server.tick();
        assertTrue(near.method_5752().contains(NEGOTIATING) && near.aiDisabled);
        assertEquals(-1, near.fuseSpeed);
        assertInstanceOf(NegotiationScreen.class, CLIENT.field_1755);
        // 40 ticks is the default limit; the screen shows it as 2.0 s, at 20 ticks a second.
        assertEquals(40, ClientNegotiationState.ticksRemaining());
        assertFalse(beyond.method_5752().contains(NEGOTIATING) || beyond.aiDisabled);

        newWorld(0);
        class_1548 saved = creeper(3); // as loaded from a chunk saved during a negotiation
        saved.method_5780(NEGOTIATING);
        saved.method_5977(true);
        server.tick();
        assertInstanceOf(NegotiationScreen.class, CLIENT.field_1755);
    }

    @Test
    void screenDrawsLangTextsAndLetsItExplodeWhenTimeRunsOut() {
        class_1548 creeper = creeper(3);
        server.tick();
        class_437 screen = CLIENT.field_1755;
        class_332 context = new class_332();
        // The first four texts are button labels, recorded by the Screen stub; then come the
        // title, prompt and time left.
        screen.method_25394(context, 0, 0, 0.0F);
        assertEquals(List.of("Defuse", "Teleport Away", "Convert", "Let It Explode", "Creeper Negotiation",
                "The creeper hesitates. What will you do?", "Time left: 2.0 s"), context.texts);
        // Forty screen ticks use up the 40-tick limit, after which the screen has closed and the
        // creeper is ignited.
        for (int tick = 0; tick < 40; tick++) {
            screen.method_25393();
        }
        assertNull(CLIENT.field_1755);
        assertTrue(creeper.ignited);
    }

    @Test
    void defuseRemovesTheCreeperAndGivesExperience() {
        class_1548 creeper = creeper(3);
        press(DecisionOption.DEFUSE);
        assertFalse(world.entities.contains(creeper));
        assertEquals(10, player.totalExperience);
    }

    @Test
    void teleportMovesTheCreeperWithinTheConfiguredDistance() {
        class_1548 creeper = creeper(3);
        press(DecisionOption.TELEPORT);
        // Only x and z count, measured from the origin where the player stands; the bounds allow
        // one block either side of 20 to 50.
        double distance = Math.hypot(creeper.method_23317(), creeper.method_23321());
        assertTrue(distance > 20 - 1 && distance < 50 + 1, "distance " + distance);
    }

    @Test
    void convertPicksTheWorldsOutcomeOrExplodesWhenDisabled() throws Exception {
        class_1548 creeper = creeper(3);
        press(DecisionOption.CONVERT);
        assertFalse(world.entities.contains(creeper));
        assertEquals(List.of(new class_1799(class_1802.field_8054, 4)), world.drops); // seed 0 rolls 60: gunpowder
        assertEquals(3, player.totalExperience);

        // The limit and distances match those the other tests expect; only enableConversion is
        // switched off.
        useConfig("{\"creeperDetectionRadius\": 8, \"decisionTimeLimit\": 40, \"teleportDistanceMin\": 20,"
                + " \"teleportDistanceMax\": 50, \"enableConversion\": false}");
        // Seed 0 again, so the outcome differs only by the switch, not by the roll.
        newWorld(0);
        class_1548 kept = creeper(3);
        press(DecisionOption.CONVERT);
        assertTrue(kept.method_5805() && kept.ignited);
        assertTrue(world.drops.isEmpty());
    }

    @Test
    void letItExplodeIgnitesAndReleasesTheCreeper() {
        class_1548 creeper = creeper(3);
        press(DecisionOption.LET_IT_EXPLODE);
        assertTrue(creeper.ignited && !creeper.aiDisabled);
        assertEquals(1, creeper.fuseSpeed);
        assertFalse(creeper.method_5752().contains(NEGOTIATING));
    }

    @Test
    void unansweredNegotiationExplodesAfterTheTimeLimit() {
        class_1548 creeper = creeper(3);
        // Ticks 1 to 39 each find the fuse re-armed to 1 and must set it back to -1, so the freeze
        // lasts the whole limit.
        for (int tick = 1; tick < 40; tick++) {
            server.tick();
            assertEquals(-1, creeper.fuseSpeed);
            creeper.method_7005(1);
        }
        assertFalse(creeper.ignited);
        // The 40th tick reaches the limit: the creeper is ignited and its fuse swells.
        server.tick();
        assertTrue(creeper.ignited);
        assertEquals(1, creeper.fuseSpeed);

        newWorld(0);
        class_1548 left = creeper(3);
        server.tick();
        world.entities.remove(player); // the player disconnects
        for (int tick = 0; tick < 40; tick++) {
            server.tick();
        }
        // With no player left to answer, the creeper is released once the limit passes: its AI is
        // back on and the tag is gone.
        assertFalse(left.aiDisabled || left.method_5752().contains(NEGOTIATING));
    }

    @Test
    void playerGetsNoNegotiationForOneHundredTicksAfterOne() {
        creeper(3);
        press(DecisionOption.DEFUSE);
        class_1548 next = creeper(3);
        // Counted from the tick in press that applied the defuse: 99 more ticks leave the next
        // creeper alone, and the 100th claims it.
        for (int tick = 1; tick < 100; tick++) {
            server.tick();
        }
        assertFalse(next.method_5752().contains(NEGOTIATING));
        server.tick();
        assertTrue(next.method_5752().contains(NEGOTIATING));
    }

    @Test
    void goldenCreeperKilledByAPlayerDropsItsReward() {
        newWorld(18); // seed 18 rolls 0: a golden creeper
        creeper(3);
        press(DecisionOption.CONVERT);
        class_1548 golden = (class_1548) world.entities.stream()
                .filter(entity -> entity.method_5752().contains("cn_golden")).findFirst().orElseThrow();
        golden.kill(player);
        // A plain creeper killed by the same player, expected to add nothing to the drops below.
        creeper(20).kill(player);
        server.tick();
        // One nether star and three diamonds, by the item ids in the class_1802 stub.
        assertEquals(List.of(new class_1799(class_1802.field_8137), new class_1799(class_1802.field_8477, 3)), world.drops);
        assertEquals(50, player.totalExperience);
    }

    @Test
    void conversionRollBoundaries() {
        // Each pair marks a range edge over rolls 0 to 99: 0 golden, 1 to 34 TNT, 35 to 64
        // gunpowder, 65 to 84 pet, 85 to 99 passive. That gives weights of 1, 34, 30, 20 and 15
        // out of 100.
        Map.of(0, ConversionResult.GOLDEN_CREEPER, 1, ConversionResult.TNT_DROP, 34, ConversionResult.TNT_DROP,
                35, ConversionResult.GUNPOWDER_DROP, 64, ConversionResult.GUNPOWDER_DROP,
                65, ConversionResult.MINI_CREEPER_PET, 84, ConversionResult.MINI_CREEPER_PET,
                85, ConversionResult.PASSIVE_MOB, 99, ConversionResult.PASSIVE_MOB).forEach((roll, result) ->
                assertEquals(result, WeightedConversionSelector.pick(new RandomGenerator() {
                    // nextLong is RandomGenerator's only abstract method; throwing from it shows
                    // that pick draws only through nextInt(bound).
                    public long nextLong() {
                        throw new UnsupportedOperationException();
                    }

                    public int nextInt(int bound) {
                        return roll;
                    }
                }), "roll " + roll));
    }

    @Test
    void decisionFromAnotherPlayerChangesNothing() {
        class_1548 creeper = creeper(3);
        server.tick();
        // Alex joins 30 blocks away, beyond the radius, so he gets no negotiation of his own.
        ExampleHost.join(server, world, "Alex", 0, 64, 30);
        NegotiationNetworking.sendDecision(ClientNegotiationState.sessionId(), DecisionOption.DEFUSE);
        assertTrue(creeper.method_5805() && creeper.method_5752().contains(NEGOTIATING));
    }

    @Test
    void ordinalOutsideTheEnumLetsItExplode() {
        assertEquals(DecisionOption.CONVERT, DecisionOption.fromOrdinal(2));
        // Ordinals just outside 0 to 3, here -1 and 4, fall back to LET_IT_EXPLODE.
        assertEquals(DecisionOption.LET_IT_EXPLODE, DecisionOption.fromOrdinal(-1));
        assertEquals(DecisionOption.LET_IT_EXPLODE, DecisionOption.fromOrdinal(4));
    }
}
