package com.zalletec.rangesmobs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.control.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.*;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.*;
import standin.Launch;

/** Jobs 5-9, 12. The lake: x 24..55, |z| < 16, water y 56..62. */
class MobBehaviourTest {
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = Launch.flatWorld(server, "forest");
    final boolean spawns = RMConfig.NATURAL_SPAWNS.get(), grabs = RMConfig.AQUATIC_GRAB.get();

    @BeforeAll static void load() { Launch.load(); }
    @BeforeEach void noWaves() { RMConfig.NATURAL_SPAWNS.set(false); }
    @AfterEach void restore() { RMConfig.NATURAL_SPAWNS.set(spawns); RMConfig.AQUATIC_GRAB.set(grabs); }

    <T extends Entity> T spawn(EntityType<T> type, int x, int y, int z) { return type.spawn(level, new BlockPos(x, y, z), MobSpawnType.SPAWN_EGG); }
    PrehistoricMob pre(String id, int x, int y, int z) { return spawn(RMEntities.PREHISTORIC.get(id).get(), x, y, z); }
    KillerSquid squid(int y) { return spawn(RMEntities.KILLER_SQUID.get(), 40, y, 0); }
    ServerPlayer player(double x, double y, double z) { return Launch.login(server, level, x, y, z); }
    void tick(int n) { for (int i = 0; i < n; i++) server.tickServer(); }
    static GoalSelector.WrappedGoal find(GoalSelector s, Class<?> kind) {
        return s.getAvailableGoals().stream().filter(w -> kind.isInstance(w.goal())).findFirst().orElse(null);
    }

    @Test void ghoulAndGhostSpawnAsTheirOwnTypes() {
        assertEquals(28, assertInstanceOf(Ghoul.class, spawn(RMEntities.GHOUL.get(), 0, 63, 0)).getHealth());
        assertEquals(17, assertInstanceOf(Ghost.class, spawn(RMEntities.GHOST.get(), 3, 63, 0)).getHealth());
    }

    @Test void huntersTargetASurvivalPlayerAndMeleeButNeverACreativeOne() {
        ServerPlayer p = player(20.5, 63, 0.5);
        List<Mob> hunters = List.of(spawn(RMEntities.BROWN_BEAR.get(), 14, 63, 5), spawn(RMEntities.BLACK_BEAR.get(), 14, 63, -5),
                spawn(RMEntities.BOAR.get(), 17, 63, 7), spawn(RMEntities.CROC.get(), 12, 63, 0), spawn(RMEntities.SHARK.get(), 27, 60, 0));
        int[] priority = {2, 2, 2, 1, 1};
        double[] speed = {1.15, 1.15, 1.25, 1.15, 1.25};
        tick(1);
        for (int i = 0; i < 5; i++) {
            Mob m = hunters.get(i);
            GoalSelector.WrappedGoal melee = find(m.goalSelector, MeleeAttackGoal.class);
            assertSame(p, m.getTarget(), m.getType().toString());
            assertEquals(List.of(priority[i], List.of(m, speed[i], true)), List.of(melee.priority(), melee.goal().args));
            assertEquals(priority[i], find(m.targetSelector, NearestAttackableTargetGoal.class).priority());
        }
        p.setGameMode(GameType.CREATIVE);
        tick(1);
        hunters.forEach(m -> assertNull(m.getTarget()));
    }

    @Test void snakeBitePoisonsOnlyWhenItLands() {
        ServerPlayer p = player(0.5, 63, 0.5), creative = player(0.5, 63, 9.5);
        creative.setGameMode(GameType.CREATIVE);
        Snake snake = spawn(RMEntities.SNAKE.get(), 2, 63, 0);
        tick(1);
        assertSame(p, snake.getTarget());
        assertTrue(snake.doHurtTarget(p));
        assertEquals(17, p.getHealth());
        assertEquals(new MobEffectInstance(MobEffects.POISON, 100, 0), p.getEffect(MobEffects.POISON));
        assertFalse(snake.doHurtTarget(creative));
        assertFalse(creative.hasEffect(MobEffects.POISON));
    }

    @Test void killerSquidGrabsHoldsBelowBitesReleasesAndCoolsDown() {
        KillerSquid squid = squid(57);
        ServerPlayer p = player(40.5, 57, 2.5);
        List<Integer> grabbed = new ArrayList<>(), bitten = new ArrayList<>();
        for (int t = 1; t <= 250; t++) {
            float health = p.getHealth();
            server.tickServer();
            if (p.distanceToSqr(squid) == 0) grabbed.add(t);
            if (p.getHealth() < health) { assertEquals(1.5f, health - p.getHealth()); bitten.add(t); }
            if (t > 8 && t < 79) assertTrue(p.getX() == squid.getX() && p.getZ() == squid.getZ() && p.getY() < squid.getY() - 0.7);
        }
        // grabbed on tick 8, held 70 ticks, let go on tick 79, 160 ticks of cooldown, next search on tick 240
        assertEquals(List.of(8, 240), grabbed);
        assertEquals(List.of(30, 54, 78), bitten);
    }

    @Test void killerSquidSteersTowardASwimmerOutOfReachThenGrabs() {
        KillerSquid squid = squid(57);
        ServerPlayer p = player(46.5, 57, 0.5);
        tick(8);
        Vec3 v = squid.getDeltaMovement();
        assertTrue(v.x > 0.1 && v.y == 0 && v.z == 0 && p.getX() == 46.5, v.toString());
        for (int t = 0; t < 40 && p.distanceToSqr(squid) > 0; t++) server.tickServer();
        assertEquals(0, p.distanceToSqr(squid));
    }

    @Test void killerSquidDismountsARiderFirst() {
        KillerSquid squid = squid(61);
        ServerPlayer p = player(40.5, 63, 1.5);
        p.startRiding(EntityType.ZOMBIE.create(level));
        tick(8);
        assertFalse(p.isPassenger());
        assertEquals(0, p.distanceToSqr(squid));
    }

    /** 0: more than the reach above; 1: creative; 2: aquaticGrabs off; 3: creative while held; 4: out of the water while held. */
    @ParameterizedTest @ValueSource(ints = {0, 1, 2, 3, 4})
    void killerSquidLeavesAloneOrLetsGo(int c) {
        KillerSquid squid = squid(58);
        ServerPlayer p = player(40.5, c == 0 ? 61.5 : 58, c == 0 ? 0.5 : 2.5);
        if (c == 1) p.setGameMode(GameType.CREATIVE);
        if (c == 2) RMConfig.AQUATIC_GRAB.set(false);
        tick(8);
        if (c >= 3) {
            assertEquals(0, p.distanceToSqr(squid));
            if (c == 3) p.setGameMode(GameType.CREATIVE); else p.teleportTo(20.5, 63, 0.5);
        }
        String at = p.position().toString();
        tick(30);
        assertEquals(at, p.position().toString());
        assertEquals(20, p.getHealth());
        assertEquals(0, squid.getDeltaMovement().lengthSqr());
    }

    @Test void prehistoricSpeciesSwimFlyOrWalkAndOnlyMonstersHunt() {
        ServerPlayer p = player(0.5, 63, 0.5);
        PrehistoricMob meg = pre("megalodon", 40, 57, 0), ptera = pre("pteranodon", 5, 63, 0),
                rex = pre("trex", -6, 63, 0), tri = pre("triceratops", 0, 63, 6);
        assertInstanceOf(SmoothSwimmingMoveControl.class, meg.getMoveControl());
        assertInstanceOf(WaterBoundPathNavigation.class, meg.getNavigation());
        assertInstanceOf(FlyingMoveControl.class, ptera.getMoveControl());
        assertInstanceOf(FlyingPathNavigation.class, ptera.getNavigation());
        assertEquals(List.of(MoveControl.class, PathNavigation.class), List.of(tri.getMoveControl().getClass(), tri.getNavigation().getClass()));
        tick(1);
        assertSame(p, rex.getTarget());
        assertEquals(List.of(rex, 1.15, false), find(rex.goalSelector, MeleeAttackGoal.class).goal().args);
        assertNull(tri.getTarget());
        assertNull(find(tri.goalSelector, MeleeAttackGoal.class));
        assertNull(find(tri.targetSelector, NearestAttackableTargetGoal.class));
    }

    @Test void waterSpeciesDragAndSinkSlowlyWithoutATarget() {
        PrehistoricMob meg = pre("megalodon", 40, 57, 0);
        for (Player target : new Player[] {null, player(40.5, 60, 6.5)}) {
            meg.setTarget(target);
            meg.setDeltaMovement(new Vec3(0.2, 0, 0));
            double x = meg.getX();
            tick(1);
            assertEquals(x + 0.2, meg.getX(), 1e-9);
            assertEquals(new Vec3(0.18, target == null ? -0.005 : 0, 0).toString(), meg.getDeltaMovement().toString());
        }
    }

    List<Entity> webs() { return level.getEntities().stream().filter(WebProjectile.class::isInstance).toList(); }

    /** Ticks to the spider's tick of the interval (no web before it), then runs it. */
    void untilTurnOf(Spider spider) {
        int interval = RMConfig.WEB_INTERVAL.get();
        for (; level.getGameTime() % interval != spider.getId() % interval; server.tickServer()) assertTrue(webs().isEmpty());
        server.tickServer();
    }

    @ParameterizedTest @ValueSource(booleans = {true, false})
    void spiderWebFliesAndBecomesACobwebOnlyWithMobGriefing(boolean griefing) {
        level.getGameRules().set(GameRules.RULE_MOBGRIEFING, griefing);
        player(6.5, 63, 0.5);
        untilTurnOf(spawn(EntityType.SPIDER, 0, 63, 0));
        Entity web = webs().get(0);
        tick(10);
        assertTrue(web.isRemoved());
        int cobwebs = 0;
        for (int x = -1; x < 10; x++) for (int y = 62; y < 68; y++) for (int z = -3; z < 4; z++)
            if (level.getBlockState(new BlockPos(x, y, z)).is(Blocks.COBWEB)) cobwebs++;
        assertEquals(griefing ? 1 : 0, cobwebs);
    }

    @ParameterizedTest @CsvSource({"1.9,false,0", "2.1,false,1", "13.3,false,1", "13.5,false,0", "6,true,0"})
    void spiderWebNeedsDistance2To13_4AndSight(double distance, boolean wall, int webs) {
        if (wall) for (int y = 63; y < 66; y++) level.setBlockAndUpdate(new BlockPos(3, y, 0), Blocks.STONE.defaultBlockState());
        ServerPlayer p = player(0.5 + distance, 63, 0.5);
        Spider spider = spawn(EntityType.SPIDER, 0, 63, 0);
        untilTurnOf(spider);
        assertSame(p, spider.getTarget());
        assertEquals(webs, webs().size());
    }
}
