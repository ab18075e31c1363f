/*
 * Exercises mob behaviour on a live flat forest world built per test instance. Helpers spawn mobs
 * as if from an egg, log in players and advance the server tick by tick. Natural spawning is
 * switched off before each test so only placed mobs act, and both toggled config values are
 * restored afterwards from those captured when the instance was built. The tests cover hunter
 * targeting and melee goals, the snake's poison bite, the killer squid's grab cycle in the lake,
 * prehistoric movement kinds and water drag, and spider webs that may turn into cobwebs.
 */
package com.zalletec.rangesmobs;

import static com.zalletec.rangesmobs.RMEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;
import standin.Launch;

/** Jobs 5-9, 12 (the lake: x 24..55, |z| < 16, y 56..62). */
class MobBehaviourTest {
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = Launch.flatWorld(server, "forest");
    /**
     * Captured at construction, before noWaves changes anything, so restore puts back whatever was
     * set before this test.
     */
    final boolean spawns = RMConfig.NATURAL_SPAWNS.get(), grabs = RMConfig.AQUATIC_GRAB.get();

    @BeforeAll static void load() { Launch.load(); }
    @BeforeEach void noWaves() { RMConfig.NATURAL_SPAWNS.set(false); }
    @AfterEach void restore() { RMConfig.NATURAL_SPAWNS.set(spawns); RMConfig.AQUATIC_GRAB.set(grabs); }

    <T extends Entity> T spawn(EntityType<T> type, int x, int y, int z) { return type.spawn(level, new BlockPos(x, y, z), MobSpawnType.SPAWN_EGG); }
    PrehistoricMob pre(String id, int x, int y, int z) { return spawn(PREHISTORIC.get(id).get(), x, y, z); }
    KillerSquid squid(int y) { return spawn(KILLER_SQUID.get(), 40, y, 0); }
    ServerPlayer player(double x, double y, double z) { return Launch.login(server, level, x, y, z); }
    void tick(int n) { for (int i = 0; i < n; i++) server.tickServer(); }
    /**
     * Returns the first goal of the given class, or null; the null is what the triceratops checks
     * rely on to show that a goal is absent.
     */
    static GoalSelector.WrappedGoal find(GoalSelector s, Class<?> c) {
        return s.getAvailableGoals().stream().filter(w -> c.isInstance(w.goal())).findFirst().orElse(null);
    }

    @Test void ghoulAndGhostSpawnAsTheirOwnTypes() {
        // assertInstanceOf returns the cast mob, so its starting health can be read in the same
        // expression.
        assertEquals(28, assertInstanceOf(Ghoul.class, spawn(GHOUL.get(), 0, 63, 0)).getHealth());
        assertEquals(17, assertInstanceOf(Ghost.class, spawn(GHOST.get(), 3, 63, 0)).getHealth());
    }

    @Test void huntersTargetAndMeleeSurvivalPlayersOnly() {
        var p = player(20.5, 63, 0.5);
        List<Mob> hunters = List.of(spawn(BROWN_BEAR.get(), 14, 63, 5), spawn(BLACK_BEAR.get(), 14, 63, -5),
                spawn(BOAR.get(), 17, 63, 7), spawn(CROC.get(), 12, 63, 0), spawn(SHARK.get(), 27, 60, 0));
        // Parallel arrays in the order of hunters: the bears and boar at priority 2, the croc and
        // shark at 1; the boar and shark run at 1.25.
        int[] priority = {2, 2, 2, 1, 1};
        double[] speed = {1.15, 1.15, 1.25, 1.15, 1.25};
        tick(1);
        for (int i = 0; i < 5; i++) {
            var m = hunters.get(i);
            var melee = find(m.goalSelector, MeleeAttackGoal.class);
            assertSame(p, m.getTarget());
            // Priority and the goal's args list, which holds the mob, the speed and true, go into
            // one list, so a mismatch shows both at once.
            assertEquals(List.of(priority[i], List.of(m, speed[i], true)), List.of(melee.priority(), melee.goal().args));
        }
        // After one tick in creative mode, every hunter must have dropped its target.
        p.setGameMode(GameType.CREATIVE);
        tick(1);
        hunters.forEach(m -> assertNull(m.getTarget()));
    }

    @Test void snakeBitePoisonsOnlyWhenItLands() {
        ServerPlayer p = player(0.5, 63, 0.5), creative = player(0.5, 63, 9.5);
        Snake snake = spawn(SNAKE.get(), 2, 63, 0);
        tick(1);
        assertSame(p, snake.getTarget());
        creative.setGameMode(GameType.CREATIVE);
        // The bite takes the player from 20 to 17 health and adds poison for 100 ticks at
        // amplifier 0.
        assertTrue(snake.doHurtTarget(p));
        assertEquals(17, p.getHealth());
        assertEquals(new MobEffectInstance(MobEffects.POISON, 100, 0), p.getEffect(MobEffects.POISON));
        // A bite on the creative player must report failure and leave no poison.
        assertFalse(snake.doHurtTarget(creative));
        assertFalse(creative.hasEffect(MobEffects.POISON));
    }

    @Test void squidGrabsHoldsBitesReleasesCoolsDown() {
        var squid = squid(57);
        var p = player(40.5, 57, 2.5);
        List<Integer> grabbed = new ArrayList<>(), bitten = new ArrayList<>();
        // Tracks two events per tick: the player at exactly the squid's position, which happens
        // only on a grab tick, and any drop in health, which counts as a bite.
        for (int t = 1; t <= 250; t++) {
            float health = p.getHealth();
            server.tickServer();
            if (p.distanceToSqr(squid) == 0) grabbed.add(t);
            if (p.getHealth() < health) bitten.add(t);
            // While held, from tick 9 to 78, the player stays at the squid's z and more than 0.7
            // below it.
            if (t > 8 && t < 79) assertTrue(p.getZ() == squid.getZ() && p.getY() < squid.getY() - 0.7);
        }
        // grab at 8, held 70 ticks, let go at 79, 160 ticks cooldown, next search at 240
        assertEquals(List.of(8, 240), grabbed);
        // Bites fall 24 ticks apart, and the three together take 4.5 from 20.
        assertEquals(List.of(30, 54, 78), bitten);
        assertEquals(15.5f, p.getHealth());
    }

    @Test void squidSteersTowardASwimmerOutOfReach() {
        var squid = squid(57);
        var p = player(46.5, 57, 0.5);
        tick(8);
        var v = squid.getDeltaMovement();
        // After 8 ticks the squid moves along +x toward the player 6 blocks away, with no vertical
        // or z motion, and the player has not been pulled.
        assertTrue(v.x > 0.1 && v.y == 0 && v.z == 0 && p.getX() == 46.5);
    }

    @Test void squidTakesARiderDismounted() {
        var squid = squid(61);
        var p = player(40.5, 63, 1.5);
        tick(8);
        assertEquals(1.5, p.getZ()); // not swimming, not riding
        // Once the player rides a zombie, the next 8 ticks must both dismount and grab them.
        p.startRiding(EntityType.ZOMBIE.create(level));
        tick(8);
        assertFalse(p.isPassenger());
        assertEquals(0, p.distanceToSqr(squid));
    }

    // 0: higher than the reach, 1: creative, 2: grabs off; held, then 3: creative, 4: on land
    @ParameterizedTest @ValueSource(ints = {0, 1, 2, 3, 4})
    void squidLeavesAloneOrLetsGo(int c) {
        var squid = squid(58);
        // Case 0 puts the player at y 61.5, above the squid's reach; the other cases start at y
        // 58, z 2.5, within reach.
        var p = player(40.5, c == 0 ? 61.5 : 58, c == 0 ? 0.5 : 2.5);
        if (c == 1) p.setGameMode(GameType.CREATIVE);
        if (c == 2) RMConfig.AQUATIC_GRAB.set(false);
        var at = p.position();
        tick(8);
        // Cases 3 and 4 first confirm the grab, then switch to creative or teleport to x 20.5 on
        // land outside the lake; the new position becomes the expected one.
        if (c >= 3) {
            assertEquals(0, p.distanceToSqr(squid));
            if (c == 3) p.setGameMode(GameType.CREATIVE); else p.teleportTo(20.5, 63, 0.5);
            at = p.position();
        }
        tick(30);
        // Positions are compared as strings, so any drift fails; untouched health of 20 and zero
        // squid motion show that no bite or pursuit followed.
        assertEquals(at.toString(), p.position().toString());
        assertEquals(20, p.getHealth());
        assertEquals(0, squid.getDeltaMovement().lengthSqr());
    }

    @Test void prehistoricSwimFlyOrWalkAndMonstersHunt() {
        var p = player(0.5, 63, 0.5);
        PrehistoricMob meg = pre("megalodon", 40, 57, 0), ptera = pre("pteranodon", 5, 63, 0),
                rex = pre("trex", -6, 63, 0), tri = pre("triceratops", 0, 63, 6);
        // Expected classes in pairs per mob: the megalodon swims, the pteranodon flies, and the
        // triceratops uses the base walking controls; exact class equality means a subclass would
        // fail.
        assertEquals(List.of(SmoothSwimmingMoveControl.class, WaterBoundPathNavigation.class, FlyingMoveControl.class,
                FlyingPathNavigation.class, MoveControl.class, PathNavigation.class), Stream.of(meg, ptera, tri)
                .flatMap(m -> Stream.of(m.getMoveControl().getClass(), m.getNavigation().getClass())).toList());
        tick(1);
        assertSame(p, rex.getTarget());
        // The rex uses speed 1.15 and false as its third argument, unlike the hunters above, which
        // pass true.
        assertEquals(List.of(rex, 1.15, false), find(rex.goalSelector, MeleeAttackGoal.class).goal().args);
        // The triceratops has no melee goal, and since Goal.class matches any goal, no target goal
        // at all.
        assertNull(find(tri.goalSelector, MeleeAttackGoal.class));
        assertNull(find(tri.targetSelector, Goal.class));
    }

    @Test void waterSpeciesDragAndSinkWithoutATarget() {
        PrehistoricMob meg = pre("megalodon", 40, 57, 0);
        // Traced: x 40.5 plus 0.2 plus 0.18 gives 40.88, and 0.18 times 0.9 gives 0.162; the first
        // tick's -0.005 is scaled to -0.0045 in the second, with no further sink once a target is
        // set.
        meg.setDeltaMovement(new Vec3(0.2, 0, 0));
        tick(1);
        meg.setTarget(player(40.5, 60, 6.5));
        tick(1);
        var v = meg.getDeltaMovement();
        // moved 0.2, 0.18, keeping 0.9 of its motion; sank 0.005 untargeted
        assertArrayEquals(new double[] {40.88, 0.162, -0.0045}, new double[] {meg.getX(), v.x, v.y}, 1e-9);
    }

    @Test void waterSpeciesBreatheUnderWater() {
        PrehistoricMob meg = pre("megalodon", 40, 57, 0);
        // After 400 ticks under water, health must still be 24.
        tick(400);
        assertEquals(24, meg.getHealth());
    }

    List<Entity> webs() { return level.getEntities().stream().filter(WebProjectile.class::isInstance).toList(); }

    /**
     * Ticks until game time modulo the web interval equals the spider's id modulo it, asserting
     * that no web exists before then, then ticks once more so the shot is fired; with interval 40
     * and id 7, the shot follows game time 7, 47, 87 and so on.
     */
    void turnOf(Mob spider) {
        int interval = RMConfig.WEB_INTERVAL.get();
        for (; level.getGameTime() % interval != spider.getId() % interval; server.tickServer()) assertTrue(webs().isEmpty());
        server.tickServer();
    }

    @ParameterizedTest @ValueSource(booleans = {true, false})
    void spiderWebBecomesACobwebWithMobGriefing(boolean griefing) {
        // The mob griefing rule decides whether the landed web leaves a block.
        level.getGameRules().set(GameRules.RULE_MOBGRIEFING, griefing);
        player(6.5, 63, 0.5);
        turnOf(spawn(EntityType.SPIDER, 0, 63, 0));
        Entity web = webs().get(0);
        tick(10);
        assertTrue(web.isRemoved());
        int cobwebs = 0;
        // Scans a box around the flight path for cobwebs: exactly one with griefing, none without.
        for (int x = -1; x < 10; x++) for (int y = 62; y < 68; y++) for (int z = -3; z < 4; z++)
            if (level.getBlockState(new BlockPos(x, y, z)).is(Blocks.COBWEB)) cobwebs++;
        assertEquals(griefing ? 1 : 0, cobwebs);
    }

    /**
     * Rows are the distance, whether a wall stands between, and the expected web count; 1.9 and
     * 13.5 fall outside the range, 2.1 and 13.3 inside, and at 6 the wall blocks sight.
     */
    @ParameterizedTest @CsvSource({"1.9,false,0", "2.1,false,1", "13.3,false,1", "13.5,false,0", "6,true,0"})
    void spiderWebNeedsDistance2To13_4AndSight(double distance, boolean wall, int webs) {
        // The wall is stone at x 3, from y 63 to 65, between the spider at x 0 and the player.
        for (int y = 63; wall && y < 66; y++) level.setBlockAndUpdate(new BlockPos(3, y, 0), Blocks.STONE.defaultBlockState());
        var p = player(0.5 + distance, 63, 0.5);
        var spider = spawn(EntityType.SPIDER, 0, 63, 0);
        turnOf(spider);
        assertSame(p, spider.getTarget());
        assertEquals(webs, webs().size());
    }
}
