// Stand-in for the host (Minecraft): a level of blocks (a terrain function plus blocks set later), one biome, entities and time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public static final ResourceKey OVERWORLD = new ResourceKey(ResourceLocation.withDefaultNamespace("overworld"));
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final ResourceKey dimension, biome;
    private final Function<BlockPos, BlockState> terrain;
    private final Map<BlockPos, BlockState> placed = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    protected long gameTime, dayTime;

    public Level(boolean clientSide, ResourceKey dimension, ResourceKey biome, Function<BlockPos, BlockState> terrain) {
        this.isClientSide = clientSide;
        this.dimension = dimension;
        this.biome = biome;
        this.terrain = terrain;
    }

    public boolean isClientSide() { return isClientSide; }
    public RandomSource getRandom() { return random; }
    public ResourceKey dimension() { return dimension; }
    public Holder getBiome(BlockPos pos) { return new Holder(biome); }
    public GameRules getGameRules() { return gameRules; }
    public long getGameTime() { return gameTime; }
    public void setDayTime(long time) { dayTime = time; }
    /**
     * Day here is the first 12000 of every 24000 ticks; Minecraft derives it from how dark the sky
     * is.
     */
    public boolean isDay() { return dayTime % 24000 < 12000; }

    public int getMinBuildHeight() { return -64; }
    public int getMaxBuildHeight() { return 320; }
    public boolean isInWorldBounds(BlockPos pos) { return pos.getY() >= getMinBuildHeight() && pos.getY() < getMaxBuildHeight(); }
    public boolean hasChunkAt(BlockPos pos) { return isInWorldBounds(pos); }

    public BlockState getBlockState(BlockPos pos) {
        if (!isInWorldBounds(pos)) return Blocks.AIR.defaultBlockState();
        BlockState state = placed.get(pos);
        return state != null ? state : terrain.apply(pos);
    }

    /**
     * Always true and with no neighbour updates; a position outside the build height is stored but
     * still reads as air, whereas Minecraft returns false there.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        placed.put(pos, state);
        return true;
    }

    public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

    /** Scans the column from the top for the first block the heightmap counts; answers the height above it. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = getMaxBuildHeight() - 1; y >= getMinBuildHeight(); y--) {
            BlockState state = getBlockState(new BlockPos(x, y, z));
            if (type == Heightmap.Types.WORLD_SURFACE ? !state.isAir() : state.isSolid() || !state.getFluidState().isEmpty()) return y + 1;
        }
        return getMinBuildHeight();
    }

    public boolean canSeeSky(BlockPos pos) { return pos.getY() >= getHeight(Heightmap.Types.WORLD_SURFACE, pos.getX(), pos.getZ()); }
    /**
     * Only sky access counts here, 15 or 0; Minecraft also weighs block light and the sky's
     * darkness.
     */
    public int getMaxLocalRawBrightness(BlockPos pos) { return canSeeSky(pos) ? 15 : 0; }

    public boolean noCollision(Entity entity) { return noCollision(entity, entity.getBoundingBox()); }

    public boolean noCollision(Entity entity, AABB box) {
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++)
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++)
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++)
                    if (getBlockState(new BlockPos(x, y, z)).isSolid()) return false;
        return true;
    }

    /** Posts EntityJoinLevelEvent; unless it is cancelled, adds the entity and tells it so. */
    public boolean addFreshEntity(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
        entities.add(entity);
        entity.onAddedToLevel();
        return true;
    }

    public List<Entity> getEntities() {
        entities.removeIf(Entity::isRemoved);
        return List.copyOf(entities);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : getEntities())
            if (type.isInstance(e) && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    public List<Player> players() { return getEntitiesOfClass(Player.class, new AABB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7), p -> true); }

    /**
     * Creative and spectator players count here and a negative distance limits by its size,
     * whereas Minecraft skips those players and treats a negative distance as no limit.
     */
    public Player getNearestPlayer(Entity from, double distance) {
        Player nearest = null;
        for (Player p : players())
            if (p.isAlive() && from.distanceToSqr(p) <= distance * distance && (nearest == null || from.distanceToSqr(p) < from.distanceToSqr(nearest))) nearest = p;
        return nearest;
    }

    public Player getPlayerByUUID(UUID id) {
        return players().stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null);
    }
}
