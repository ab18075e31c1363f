// Stand-in for the host (Minecraft): the attributes the mod sets.
package net.minecraft.world.entity.ai.attributes;

public enum Attributes {
    MAX_HEALTH, ATTACK_DAMAGE, MOVEMENT_SPEED, FLYING_SPEED, FOLLOW_RANGE
}
