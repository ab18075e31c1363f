// Stand-in for the host (Minecraft): a player with a game mode; creative and spectator players take no damage.
package net.minecraft.world.entity.player;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    protected GameType gameMode = GameType.SURVIVAL;

    protected Player(Level level) { super(EntityType.PLAYER, level); }

    public boolean isCreative() { return gameMode == GameType.CREATIVE; }
    @Override public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Here no source, not even the void, hurts creative players.
        return !isCreative() && !isSpectator() && super.hurt(source, amount);
    }
}
