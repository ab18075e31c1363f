// Stand-in for the host (NeoForge): a spawn egg whose entity type is looked up late; using it spawns that type.
package net.neoforged.neoforge.common;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;

public class DeferredSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;
    private final int background, highlight;

    public DeferredSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int background, int highlight, Item.Properties properties) {
        super(properties);
        this.type = type;
        this.background = background;
        this.highlight = highlight;
    }

    public EntityType<? extends Mob> getType() { return type.get(); }
    public int getColor(int tintIndex) { return tintIndex == 0 ? background : highlight; }

    /** Used on a block: spawns the egg's type on top of it. */
    public Mob useOn(ServerLevel level, BlockPos clicked) { return getType().spawn(level, clicked.above(), MobSpawnType.SPAWN_EGG); }
}
