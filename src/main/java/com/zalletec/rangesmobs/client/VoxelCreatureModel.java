/*
 * Builds fixed cuboid rigs for several mob kinds chosen by a string in create, and animates
 * whichever standard parts a rig has. Most parts sit directly under the root, while the bear and
 * boar face parts are parented to the head. The constructor looks up head, tail, leg0 to leg3 and
 * tentacle0 to tentacle7 by name and leaves absent ones null; setupAnim moves only those it found.
 * Rotations are assigned outright each frame rather than added, so no pose reset is needed. Parts
 * with any other name, such as jaw or fins, keep their built pose.
 */
package com.zalletec.rangesmobs.client;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

/** Cuboid rigs for the voxel mobs, one layout per species kind. */
public final class VoxelCreatureModel<T extends Entity> extends HierarchicalModel<T> {

	private final ModelPart root;
	/**
	 * Only direct children of root are checked. The killer_squid rig has no head, so head stays
	 * null for it.
	 */
	private final ModelPart head, tail;
	/**
	 * Slots are filled by the index in the part name; the ghoul rig has only two legs and leaves
	 * slots 2 and 3 null.
	 */
	private final ModelPart[] legs = new ModelPart[4], tentacles = new ModelPart[8];

	public VoxelCreatureModel(ModelPart root) {
		this.root = root;
		this.head = root.hasChild("head") ? root.getChild("head") : null;
		this.tail = root.hasChild("tail") ? root.getChild("tail") : null;
		for (int i = 0; i < legs.length; i++) if (root.hasChild("leg" + i)) legs[i] = root.getChild("leg" + i);
		for (int i = 0; i < tentacles.length; i++) if (root.hasChild("tentacle" + i)) tentacles[i] = root.getChild("tentacle" + i);
	}

	@Override public ModelPart root() { return root; }

	@Override public void setupAnim(T mob, float stride, float strideAmount, float age, float headYaw, float headPitch) {
		// Yaw and pitch arrive in degrees and are converted to radians, damped to 65% and 40% of
		// the look angle.
		if (head != null) { head.yRot = headYaw * Mth.DEG_TO_RAD * 0.65F; head.xRot = headPitch * Mth.DEG_TO_RAD * 0.4F; }
		if (tail != null) tail.yRot = Mth.sin(age * 0.18F) * 0.20F;
		for (int i = 0; i < legs.length; i++) if (legs[i] != null) {
			// Legs 0 and 3 share phase 0 and legs 1 and 2 get PI. With the layout in create, leg0
			// is front at x -5 and leg3 is back at x 5, so diagonal pairs move together; the
			// ghoul's leg0 and leg1 simply alternate.
			float phase = (i == 0 || i == 3) ? 0.0F : Mth.PI;
			// The swing scales with strideAmount, so at 0 the legs stay straight and at full
			// stride they reach 1.05 rad.
			legs[i].xRot = Mth.cos(stride * 0.67F + phase) * 1.05F * strideAmount;
		}
		for (int i = 0; i < tentacles.length; i++) if (tentacles[i] != null) {
			// Each tentacle is offset from its neighbour by 0.7 rad in x and 0.85 rad in z, so the
			// ring ripples instead of moving in unison.
			tentacles[i].xRot = Mth.sin(age * 0.095F + i * 0.7F) * 0.12F; tentacles[i].zRot = Mth.sin(age * 0.08F + i * 0.85F) * 0.11F;
		}
	}

	/**
	 * Adds a one-box part under the given parent. x, y, z and w, h, d give the box corner and size
	 * in part space, and px, py, pz give the part's offset; reusing a name replaces the earlier
	 * part.
	 */
	private static void cube(PartDefinition root, String part, int u, int v, float x, float y, float z, float w, float h, float d, float px, float py, float pz) {
		root.addOrReplaceChild(part, CubeListBuilder.create().texOffs(u, v).addBox(x, y, z, w, h, d), PartPose.offset(px, py, pz));
	}

	/**
	 * The switch fills the mesh for one kind. The texture size defaults to 128 by 64 and some
	 * cases override it before the layer is made. An unrecognised kind throws instead of returning
	 * an empty mesh.
	 */
	public static LayerDefinition create(String kind) {
		MeshDefinition mesh = new MeshDefinition(); PartDefinition p = mesh.getRoot(); int width = 128, height = 64;
		switch (kind) {
			case "shark" -> {
				// The two side fins use mirrored box x (0 versus -10) and pivots (5 versus -5), so
				// each extends outward from its own side.
				cube(p, "body", 0, 0, -5, -4, -12, 10, 8, 24, 0, 18, 0); cube(p, "head", 0, 33, -4, -3, -10, 8, 6, 10, 0, 18, -12); cube(p, "tail", 60, 0, -2, -2, 0, 4, 4, 17, 0, 18, 11); cube(p, "tail_fin", 62, 28, -1, -9, 10, 2, 18, 3, 0, 18, 12); cube(p, "dorsal", 0, 48, -1, -8, -1, 2, 8, 5, 0, 18, -2); cube(p, "left_fin", 26, 43, 0, 0, 0, 10, 1, 6, 5, 20, -2); cube(p, "right_fin", 26, 43, -10, 0, 0, 10, 1, 6, -5, 20, -2); }
			case "bear" -> { cube(p, "body", 0, 0, -7, -6, -11, 14, 12, 22, 0, 16, 1); // Face parts hang off the head so they follow its rotation.
				// In the leg loop, i%2 picks x -5 or 5 and i<2 picks z -7 (the head end) or 7. So
				// i = 0 to 3 gives (-5,-7), (5,-7), (-5,7) and (5,7), the order the diagonal
				// phases in setupAnim pair up.
				PartDefinition head = p.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 33).addBox(-5, -5, -6, 10, 9, 9), PartPose.offset(0, 13, -11)); cube(head, "muzzle", 56, 0, -3, -1, -5, 6, 4, 6, 0, 0, -6); cube(head, "left_ear", 56, 12, -2, -3, -2, 4, 4, 3, -4, -5, -1); cube(head, "right_ear", 56, 12, -2, -3, -2, 4, 4, 3, 4, -5, -1); cube(head, "left_eye", 112, 0, -1, -1, -1, 2, 2, 1, -3, -1, -6); cube(head, "right_eye", 112, 0, -1, -1, -1, 2, 2, 1, 3, -1, -6); cube(head, "nose", 112, 0, -2, -1, -1, 4, 2, 2, 0, 0, -11); for (int i=0;i<4;i++) cube(p, "leg"+i, 72, 0, -2, 0, -2, 4, 9, 4, i%2==0?-5:5, 20, i<2?-7:7); }
			// Scutes run along the back at z -8, -3, 2 and 7. For the teeth, i%2 picks the side
			// and i/2 the row, giving z -22, -22, -17 and -17. The jaw shares the head's pivot (0,
			// 19, -10).
			case "crocodile" -> { width = 128; height = 128; cube(p, "body", 0, 0, -5, -4, -11, 10, 6, 22, 0, 20, 1); cube(p, "head", 0, 32, -4, -3, -14, 8, 5, 14, 0, 19, -10); cube(p, "jaw", 52, 33, -4, 1, -13, 8, 2, 13, 0, 19, -10); cube(p, "tail", 0, 48, -4, -3, 0, 8, 5, 16, 0, 20, 11); cube(p, "tail_tip", 60, 0, -2, -2, 0, 4, 3, 10, 0, 20, 26); for (int i=0;i<4;i++) cube(p, "leg"+i, 70, 0, i%2==0?-3:0, 0, -2, 3, 5, 4, i%2==0?-5:5, 20, i<2?-7:7); for (int i=0;i<4;i++) cube(p, "scute"+i, 70, 10, -1, -2, 0, 2, 2, 3, 0, 16, -8+i*5); cube(p, "left_eye_ridge", 85, 0, -2, -2, -2, 4, 3, 4, -3, 16, -12); cube(p, "right_eye_ridge", 85, 0, -2, -2, -2, 4, 3, 4, 3, 16, -12); cube(p, "left_eye", 112, 0, -1, -1, -1, 2, 2, 1, -3, 15, -15); cube(p, "right_eye", 112, 0, -1, -1, -1, 2, 2, 1, 3, 15, -15); cube(p, "left_nostril", 112, 0, -1, -1, -1, 2, 1, 1, -2, 17, -23); cube(p, "right_nostril", 112, 0, -1, -1, -1, 2, 1, 1, 2, 17, -23); for (int i=0;i<4;i++) cube(p, "tooth"+i, 118, 0, -1, -1, -1, 1, 3, 1, i%2==0?-3:3, 21, -22+(i/2)*5); }
			// Tentacles sit on a circle of radius 4 at y 18 with angle 2πi/8, so i=2 lands at (0,
			// 18, 4). Texture u steps by 5 and repeats every four, so tentacles i and i+4 share a
			// strip.
			case "killer_squid" -> { cube(p, "mantle", 0, 0, -6, -8, -6, 12, 13, 12, 0, 13, 0); cube(p, "left_eye", 112, 0, -1, -1, -1, 2, 2, 1, -3, 12, -7); cube(p, "right_eye", 112, 0, -1, -1, -1, 2, 2, 1, 3, 12, -7); for (int i = 0; i < 8; i++) { double a = Math.PI * 2 * i / 8; PartPose pose = PartPose.offset((float)Math.cos(a)*4, 18, (float)Math.sin(a)*4); p.addOrReplaceChild("tentacle"+i, CubeListBuilder.create().texOffs(24 + (i%4)*5, 42).addBox(-1, 0, -1, 2, 12, 2), pose); } }
			// Claws are placed like the crocodile teeth: i%2 picks x -7 or 7 and i/2 picks z -3 or
			// -1. The two legs fill only leg0 and leg1.
			case "ghoul" -> { cube(p, "body", 0, 0, -4, -6, -3, 8, 11, 7, 0, 14, 1); cube(p, "hump", 46, 0, -5, -3, 0, 10, 5, 7, 0, 10, 3); cube(p, "head", 0, 29, -4, -4, -4, 8, 8, 8, 0, 7, -6); cube(p, "jaw", 40, 30, -3, -1, -4, 6, 3, 5, 0, 10, -10); cube(p, "left_eye", 112, 0, -1, -1, -1, 2, 2, 1, -2, 7, -10); cube(p, "right_eye", 112, 0, -1, -1, -1, 2, 2, 1, 2, 7, -10); cube(p, "left_arm", 60, 30, -2, -1, -2, 3, 15, 4, -6, 13, -1); cube(p, "right_arm", 60, 30, -1, -1, -2, 3, 15, 4, 6, 13, -1); for (int i=0;i<4;i++) cube(p, "claw"+i, 118, 0, -1, -1, -1, 1, 4, 1, i%2==0?-7:7, 26, -3+(i/2)*2); for (int i=0;i<2;i++) cube(p, "leg"+i, 76, 31, -2, 0, -2, 4, 8, 4, i==0?-3:3, 21, 4); }
			// The snake has no legs or tentacles, so only its head and tail animate.
			case "snake" -> { cube(p, "body", 0, 0, -3, -2, -15, 6, 4, 30, 0, 22, 0); cube(p, "head", 0, 40, -4, -3, -6, 8, 5, 8, 0, 22, -17); cube(p, "tail", 26, 34, -2, -1, 0, 4, 3, 22, 0, 22, 15); cube(p, "tongue", 0, 54, -1, 0, -6, 2, 1, 6, 0, 22, -22); }
			case "boar" -> { width = 128; height = 128; cube(p, "body", 0, 0, -6, -7, -9, 12, 12, 18, 0, 15, 0); // Face parts hang off the head so they follow its rotation.
				// Every boar face part has zero offset and is placed only by box coordinates
				// relative to the head pivot. The pupils start at z -10.45, so they lie 0.45 in
				// front of the eye boxes' front face at -10.
				PartDefinition head = p.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 34).addBox(-5.0F, -5.0F, -9.0F, 10.0F, 10.0F, 9.0F), PartPose.offset(0.0F, 15.0F, -9.0F)); cube(head, "snout", 45, 32, -3.0F, -2.0F, -5.0F, 6.0F, 5.0F, 5.0F, 0.0F, 0.0F, -9.0F); cube(head, "left_eye", 64, 64, -4.0F, -3.0F, -10.0F, 2.0F, 2.0F, 1.0F, 0.0F, 0.0F, 0.0F); cube(head, "right_eye", 64, 64, 2.0F, -3.0F, -10.0F, 2.0F, 2.0F, 1.0F, 0.0F, 0.0F, 0.0F); cube(head, "left_pupil", 73, 64, -3.0F, -3.0F, -10.45F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 0.0F); cube(head, "right_pupil", 73, 64, 2.0F, -3.0F, -10.45F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 0.0F); cube(head, "left_ear", 0, 66, -6.0F, -7.0F, -5.0F, 3.0F, 4.0F, 3.0F, 0.0F, 0.0F, 0.0F); cube(head, "right_ear", 0, 66, 3.0F, -7.0F, -5.0F, 3.0F, 4.0F, 3.0F, 0.0F, 0.0F, 0.0F); cube(head, "left_tusk", 80, 64, -5.0F, -2.0F, -13.0F, 2.0F, 5.0F, 2.0F, 0.0F, 0.0F, 0.0F); cube(head, "right_tusk", 80, 64, 3.0F, -2.0F, -13.0F, 2.0F, 5.0F, 2.0F, 0.0F, 0.0F, 0.0F); for (int i=0;i<4;i++) cube(p, "leg"+i, 40, 42, -2, 0, -2, 4, 9, 4, i%2==0?-4:4, 18, i<2?-6:6); }
			// The ghost uses a 64 by 64 texture and has no legs; its tail part gets the sine swing
			// from setupAnim.
			case "ghost" -> { width = 64; height = 64; cube(p, "body", 0, 0, -5, -7, -4, 10, 14, 8, 0, 14, 0); cube(p, "head", 0, 24, -4, -8, -4, 8, 8, 8, 0, 7, 0); cube(p, "left_arm", 32, 18, -3, -2, -2, 4, 11, 5, 7, 12, 0); cube(p, "right_arm", 32, 18, -1, -2, -2, 4, 11, 5, -7, 12, 0); cube(p, "tail", 0, 48, -3, 0, -3, 6, 6, 6, 0, 19, 0); }
			default -> throw new IllegalArgumentException("Unknown voxel mob model: " + kind);
		}
		return LayerDefinition.create(mesh, width, height);
	}
}
