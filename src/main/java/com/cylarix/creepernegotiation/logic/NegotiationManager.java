/*
 * Runs creeper negotiations on the server. scanCreeper opens a session with the closest eligible
 * player, and tickServer counts each open session down. The session ends through onDecision or on
 * timeout, and both paths go through resolve. Three static maps share the state: sessions by id,
 * session ids by creeper entity id, and player cooldown deadlines. openNegotiation fills the first
 * two before the HUD is sent, and resolve removes from both before it picks an outcome handler, so
 * a session is resolved at most once. onEntityDeath pays out for golden creepers made by the
 * convert outcome.
 */
package com.cylarix.creepernegotiation.logic;

import com.cylarix.creepernegotiation.CreeperNegotiation;
import com.cylarix.creepernegotiation.config.NegotiationConfig;
import com.cylarix.creepernegotiation.network.NegotiationNetworking;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1429;
import net.minecraft.class_1548;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

/**
 * Coordinates negotiation lifecycle on the server.
 */
public final class NegotiationManager {
    /**
     * Open sessions keyed by their random id; entries are added only in openNegotiation and
     * removed only in resolve.
     */
    private static final Map<UUID, NegotiationSession> SESSIONS = new ConcurrentHashMap<>();
    /**
     * Maps a creeper's integer entity id to its open session, so a creeper already in a session is
     * not picked again.
     */
    private static final Map<Integer, UUID> CREEPER_TO_SESSION = new ConcurrentHashMap<>();
    /**
     * Game time before which a player is left out of new negotiations; written by resolve and read
     * by isOnCooldown.
     */
    private static final Map<UUID, Long> PLAYER_COOLDOWNS = new ConcurrentHashMap<>();

    /**
     * Tags written onto entities: the negotiating tag marks a creeper in a session, and
     * onEntityDeath looks for the golden tag to give its rewards.
     */
    private static final String TAG_NEGOTIATING = "cn_negotiating";
    private static final String TAG_MINI_PET = "cn_mini_pet";
    private static final String TAG_GOLDEN = "cn_golden";

    /**
     * The PASSIVE_MOB outcome picks from these five entity types.
     */
    private static final List<class_1299<? extends class_1429>> PASSIVE_OUTCOMES = List.of(
            class_1299.field_6085,
            class_1299.field_6115,
            class_1299.field_6093,
            class_1299.field_6132,
            class_1299.field_6140
    );

    private NegotiationManager() {
    }

    /**
     * Called per creeper, this starts at most one session, with the nearest player who is off
     * cooldown and meets the trigger test.
     */
    public static void scanCreeper(class_1548 creeper) {
        if (!CREEPER_TO_SESSION.containsKey(creeper.method_5628()) && creeper.method_5738(TAG_NEGOTIATING)) {
            creeper.method_5977(false); // saved with its chunk during a session that is gone
        }
        // Returns early if the creeper fails the level or liveness checks, already has a session,
        // or still carries the negotiating tag.
        if (creeper.method_37908().method_8608() || !creeper.method_5805() || CREEPER_TO_SESSION.containsKey(creeper.method_5628())
                || creeper.method_5752().contains(TAG_NEGOTIATING)) {
            return;
        }

        class_1309 target = creeper.method_5968();
        // Players are gathered from the creeper's box grown by the detection radius, then filtered
        // and ranked by squared distance to the creeper.
        Optional<class_3222> nearestPlayer = creeper.method_37908()
                .method_18467(class_3222.class, creeper.method_5829().method_1014(NegotiationConfig.values().creeperDetectionRadius()))
                .stream()
                .filter(player -> !isOnCooldown(player, creeper.method_37908().method_8510()))
                .filter(player -> isNegotiationTriggerActive(creeper, player, target))
                .min((first, second) -> Double.compare(first.method_5858(creeper), second.method_5858(creeper)));

        nearestPlayer.ifPresent(player -> openNegotiation((class_3218) creeper.method_37908(), creeper, player));
    }

    public static void tickServer(MinecraftServer server) {
        if (SESSIONS.isEmpty()) {
            return;
        }

        // resolve removes entries from SESSIONS, so expired sessions are collected first and
        // resolved once the loop is done.
        Map<UUID, DecisionOption> expired = new HashMap<>();
        for (NegotiationSession session : SESSIONS.values()) {
            class_1297 entity = findEntity(server, session.creeperId());
            if (entity instanceof class_1548 creeper && creeper.method_5805()) {
                creeper.method_7005(-1); // keep the creeper from swelling while the negotiation is open
            }
            // Each server tick lowers the session's counter by one, so a limit of 200 expires on
            // the 200th tick after opening. A timed-out session is resolved as LET_IT_EXPLODE.
            int left = session.tickDown();
            if (left <= 0) {
                expired.put(session.id(), DecisionOption.LET_IT_EXPLODE);
            }
        }

        expired.forEach((sessionId, option) -> resolve(server, sessionId, option));
    }

    /**
     * Ignores unknown or already resolved ids, and decisions from any player other than the
     * session's own, so a repeated click does nothing.
     */
    public static void onDecision(class_3222 player, UUID sessionId, DecisionOption option) {
        NegotiationSession session = SESSIONS.get(sessionId);
        if (session == null || !session.playerId().equals(player.method_5667())) {
            return;
        }

        resolve(player.field_13995, sessionId, option);
    }

    public static void onEntityDeath(class_1309 entity) {
        if (!(entity instanceof class_1548 creeper) || creeper.method_37908().method_8608()) {
            return;
        }

        // Only creepers tagged golden by handleConvert give the extra drops, and the award of 50
        // goes only to a killer who is a player.
        if (!creeper.method_5752().contains(TAG_GOLDEN)) {
            return;
        }

        creeper.method_5775(new class_1799(class_1802.field_8137));
        creeper.method_5775(new class_1799(class_1802.field_8477, 3));
        if (entity.method_6124() instanceof class_3222 player) {
            player.method_7255(50);
        }
    }

    /**
     * The session is stored in both maps before the HUD packet goes out, so a decision coming back
     * can always find it.
     */
    private static void openNegotiation(class_3218 level, class_1548 creeper, class_3222 player) {
        creeper.method_5780(TAG_NEGOTIATING);
        creeper.method_5977(true);
        creeper.method_7005(-1);

        UUID sessionId = UUID.randomUUID();
        int timeLimit = NegotiationConfig.values().decisionTimeLimit();
        NegotiationSession session = new NegotiationSession(sessionId, creeper, player, timeLimit);
        SESSIONS.put(sessionId, session);
        CREEPER_TO_SESSION.put(creeper.method_5628(), sessionId);

        CreeperNegotiation.LOGGER.info("Opening negotiation session {} for player {} and creeper {}",
                sessionId, player.method_7334().getName(), creeper.method_5628());

        NegotiationNetworking.sendOpenHud(player, sessionId, creeper.method_5628(), timeLimit);
    }

    /**
     * A creeper targeting this player always triggers. Otherwise the squared distance is compared
     * with radius squared: radius 6 lets in a player at squared distance 36 but not 36.5.
     */
    private static boolean isNegotiationTriggerActive(class_1548 creeper, class_3222 player, class_1309 target) {
        double radius = NegotiationConfig.values().creeperDetectionRadius();
        return target == player || creeper.method_5858(player) <= radius * radius;
    }

    /**
     * Removing the session first makes this run only once per session, whether it comes from a
     * decision or a timeout.
     */
    private static void resolve(MinecraftServer server, UUID sessionId, DecisionOption option) {
        NegotiationSession session = SESSIONS.remove(sessionId);
        if (session == null) {
            return;
        }

        CREEPER_TO_SESSION.remove(session.creeperId());
        class_3222 player = server.method_3760().method_14602(session.playerId());
        // If the player is offline, the creeper is untagged and released, with no cooldown and no
        // outcome.
        if (player == null) {
            if (findEntity(server, session.creeperId()) instanceof class_1548 creeper) {
                creeper.method_5738(TAG_NEGOTIATING); // the player left: release the creeper
                creeper.method_5977(false);
            }
            return;
        }

        // The cooldown is 100 ticks from now: resolved at game time 1000, the player stays
        // excluded up to 1099 and can be picked again at 1100.
        PLAYER_COOLDOWNS.put(player.method_5667(), player.method_51469().method_8510() + 100L);

        class_1297 entity = findEntity(server, session.creeperId());
        // If the creeper is gone or dead, the player keeps the cooldown but no outcome runs.
        if (!(entity instanceof class_1548 creeper) || !creeper.method_5805()) {
            return;
        }

        creeper.method_5738(TAG_NEGOTIATING);
        creeper.method_5977(false);

        switch (option) {
            case DEFUSE -> handleDefuse(player, creeper);
            case TELEPORT -> handleTeleport(player, creeper);
            case CONVERT -> handleConvert(player, creeper);
            case LET_IT_EXPLODE -> handleExplode(creeper);
        }
    }

    private static void handleDefuse(class_3222 player, class_1548 creeper) {
        spawnParticles((class_3218) creeper.method_37908(), creeper.method_24515(), class_2398.field_11211, 20);
        creeper.method_31472();
        player.method_7255(10);
    }

    private static void handleTeleport(class_3222 player, class_1548 creeper) {
        NegotiationConfig.ConfigValues config = NegotiationConfig.values();
        class_5819 random = creeper.method_59922();
        // The distance is drawn from min to max inclusive: with min 8 and max 16, the bound is 9,
        // so the result is 8 plus a value from 0 to 8.
        int distance = config.teleportDistanceMin() + random.method_43048((config.teleportDistanceMax() - config.teleportDistanceMin()) + 1);
        double angle = random.method_43058() * Math.PI * 2.0D;
        double targetX = player.method_23317() + Math.cos(angle) * distance;
        double targetZ = player.method_23321() + Math.sin(angle) * distance;

        // The point is at the player's height on a circle of that distance around the player. It
        // is snapped to a block, then centred with +0.5 on X and Z.
        class_2338 destination = class_2338.method_49637(targetX, player.method_23318(), targetZ);
        creeper.method_5859(destination.method_10263() + 0.5D, destination.method_10264(), destination.method_10260() + 0.5D);
        creeper.method_7005(-1);

        class_3218 level = (class_3218) creeper.method_37908();
        spawnParticles(level, creeper.method_24515(), class_2398.field_11214, 28);
        level.method_8396(null, creeper.method_24515(), class_3417.field_14879, class_3419.field_15251, 1.0F, 1.0F);
    }

    private static void handleConvert(class_3222 player, class_1548 creeper) {
        // When conversion is disabled in the config, CONVERT falls back to the explode handler and
        // the creeper stays in the world.
        if (!NegotiationConfig.values().enableConversion()) {
            handleExplode(creeper);
            return;
        }

        class_3218 level = (class_3218) creeper.method_37908();
        spawnParticles(level, creeper.method_24515(), class_2398.field_11249, 24);

        // The same creeper call as in handleDefuse runs after every outcome, so the original
        // creeper is gone even when a spawn returns null.
        ConversionResult outcome = WeightedConversionSelector.pick(level.field_9229);
        switch (outcome) {
            case GOLDEN_CREEPER -> {
                class_1548 golden = class_1299.field_6046.method_5883(level);
                if (golden != null) {
                    golden.method_29495(creeper.method_19538());
                    golden.method_5977(true);
                    golden.method_5780(TAG_GOLDEN);
                    golden.method_5665(class_2561.method_43470("Golden Creeper"));
                    golden.method_5880(true);
                    golden.method_5834(true);
                    golden.method_5971();
                    level.method_8649(golden);
                }
            }
            case TNT_DROP -> creeper.method_5775(new class_1799(class_1802.field_8626));
            case GUNPOWDER_DROP -> {
                creeper.method_5775(new class_1799(class_1802.field_8054, 4));
                player.method_7255(3);
            }
            case MINI_CREEPER_PET -> {
                class_1548 pet = class_1299.field_6046.method_5883(level);
                if (pet != null) {
                    pet.method_29495(creeper.method_19538());
                    pet.method_5977(true);
                    pet.method_5780(TAG_MINI_PET);
                    pet.method_5665(class_2561.method_43470("Mini Creeper Pet"));
                    pet.method_5880(true);
                    pet.method_5971();
                    level.method_8649(pet);
                }
            }
            case PASSIVE_MOB -> {
                // The bound is the list size, so the index stays within the five entries.
                class_1299<? extends class_1429> type = PASSIVE_OUTCOMES.get(level.field_9229.method_43048(PASSIVE_OUTCOMES.size()));
                class_1429 animal = type.method_5883(level);
                if (animal != null) {
                    animal.method_29495(creeper.method_19538());
                    level.method_8649(animal);
                }
            }
        }

        creeper.method_31472();
    }

    private static void handleExplode(class_1548 creeper) {
        creeper.method_7004();
        creeper.method_7005(1);
    }

    private static void spawnParticles(class_3218 level, class_2338 pos, class_2394 particle, int count) {
        // Centres the burst on the block column at pos and raises it 0.6 above the block's base.
        level.method_14199(particle, pos.method_10263() + 0.5D, pos.method_10264() + 0.6D, pos.method_10260() + 0.5D, count,
                0.4D, 0.5D, 0.4D, 0.02D);
    }

    /**
     * Checks each level in turn and returns the first entity with this id, or null if no level has
     * one.
     */
    private static class_1297 findEntity(MinecraftServer server, int entityId) {
        for (class_3218 level : server.method_3738()) {
            class_1297 entity = level.method_8469(entityId);
            if (entity != null) {
                return entity;
            }
        }
        return null;
    }

    private static boolean isOnCooldown(class_3222 player, long gameTime) {
        // Players never resolved default to -1, which is below any game time from zero up, so they
        // are never on cooldown.
        return PLAYER_COOLDOWNS.getOrDefault(player.method_5667(), -1L) > gameTime;
    }
}
