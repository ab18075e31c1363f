/*
 * Checks the client side of the mod's entities. Every registered type in the mod's namespace is
 * drawn through the client helper, and its render type is compared with one built from a texture
 * path derived from its id. The troll renderer's model and pose scale are checked. The voxel and
 * prehistoric models are driven through setupAnim with known inputs so their bone rotations can be
 * compared. The part helper walks a baked model tree by child names, and the cubes helper flattens
 * a part definition so every box can be checked against its layer's texture size.
 */
package com.zalletec.rangesmobs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zalletec.rangesmobs.client.PrehistoricModel;
import com.zalletec.rangesmobs.client.VoxelCreatureModel;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Client;
import standin.Launch;

/** Job 17 and the render halves of jobs 4 and 5: renderers, textures, render types, animated models. */
@SuppressWarnings("unchecked")
class ClientRenderTest {
    @BeforeAll
    static void load() { Launch.load(); }

    /**
     * Casting through Object lets the helper's result take this parameterised form whatever the
     * helper declares; the class-level suppression covers the unchecked cast, and callers then use
     * getModel and render as if every renderer drew a HierarchicalModel.
     */
    static LivingEntityRenderer<LivingEntity, HierarchicalModel<LivingEntity>> renderer(EntityType<?> type) {
        return (LivingEntityRenderer<LivingEntity, HierarchicalModel<LivingEntity>>) (Object) Client.renderer(type);
    }

    /**
     * Starts at the root and descends one getChild per name, so part(model, "a", "b") is child b
     * of child a; with no names the root itself comes back.
     */
    static ModelPart part(HierarchicalModel<?> model, String... path) {
        ModelPart part = model.root();
        for (String name : path) part = part.getChild(name);
        return part;
    }

    @Test
    void everyTypeRendersWithTheTextureAndRenderTypeOfItsFile() {
        // The count includes the web, which skips the texture checks, so the final total still
        // catches a type that was never drawn.
        int rendered = 0;
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            // Vanilla and other mods' types in the shared registry are skipped.
            if (!key.getNamespace().equals("rangesmobs")) continue;
            Entity entity = type.create(Client.LEVEL);
            entity.moveTo(0.5, 63, 0.5, 30, 0);
            RenderType drawn = Client.render(entity);
            rendered++;
            String id = key.getPath();
            if (type == RMEntities.WEB.get()) continue; // drawn as its item
            // Bears too: each type has its own texture (brown_bear / black_bear).
            boolean prehistoric = RMEntities.PREHISTORIC.containsKey(id);
            // Prehistoric ids sit one folder deeper, so trex maps to
            // textures/entity/prehistoric/trex.png while ghost maps to textures/entity/ghost.png.
            ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("rangesmobs",
                    "textures/entity/" + (prehistoric ? "prehistoric/" : "") + id + ".png");
            // Prehistoric types and the ghost must use the translucent type and all others cutout
            // without culling; the id is the failure message so a wrong type names itself.
            assertEquals(prehistoric || id.equals("ghost") ? RenderType.entityTranslucent(texture)
                    : RenderType.entityCutoutNoCull(texture), drawn, id);
            // The texture must also exist as a classpath resource, so a render type that points at
            // a missing file fails here rather than at draw time.
            assertNotNull(getClass().getResource("/assets/rangesmobs/" + texture.getPath()), texture.toString());
        }
        // Twelve types outside the roster plus one per prehistoric roster entry, matching the
        // counter, which also counts the web.
        assertEquals(12 + PrehistoricRoster.ALL.size(), rendered);
    }

    @Test
    void trollIsTheZombieModelScaledOneAndAHalf() {
        var renderer = renderer(RMEntities.TROLL.get());
        PoseStack pose = new PoseStack();
        // Rendering applies the renderer's scale to the fresh pose stack, whose scale fields are
        // then read back and compared with 1.5 on all three axes.
        renderer.render(RMEntities.TROLL.get().create(Client.LEVEL), 0, 0, pose, new MultiBufferSource(), 0xF000F0);
        assertInstanceOf(ZombieModel.class, renderer.getModel());
        assertArrayEquals(new float[] {1.5F, 1.5F, 1.5F}, new float[] {pose.scaleX, pose.scaleY, pose.scaleZ});
    }

    @Test
    void voxelModelsMoveHeadLegsTailAndTentaclesWithTheInputs() {
        var bear = (VoxelCreatureModel<LivingEntity>) renderer(RMEntities.BROWN_BEAR.get()).getModel();
        // The arguments are limb swing 1, swing amount 1, age 0, head yaw 30 and head pitch 10;
        // the entity is null, so the model must animate from these numbers alone.
        bear.setupAnim(null, 1.0F, 1.0F, 0, 30, 10);
        // A zero angle would make the pairing checks trivially true, hence the nonzero check; leg0
        // and leg3 must match, while leg1 and leg2 take the opposite sign.
        float leg = part(bear, "leg0").xRot;
        assertNotEquals(0, leg);
        assertEquals(leg, part(bear, "leg3").xRot, 1e-6, "diagonal pairs swing together");
        assertEquals(-leg, part(bear, "leg1").xRot, 1e-6);
        assertEquals(-leg, part(bear, "leg2").xRot, 1e-6);
        // Positive yaw and pitch inputs must come out as positive head rotations on both axes.
        assertTrue(part(bear, "head").yRot > 0 && part(bear, "head").xRot > 0);
        // The face parts must be children of the head so they inherit its rotation rather than
        // staying put.
        assertTrue(Stream.of("muzzle", "left_ear", "right_ear", "left_eye", "right_eye", "nose")
                .allMatch(part(bear, "head")::hasChild), "the face turns with the head");

        var shark = (VoxelCreatureModel<LivingEntity>) renderer(RMEntities.SHARK.get()).getModel();
        var squid = (VoxelCreatureModel<LivingEntity>) renderer(RMEntities.KILLER_SQUID.get()).getModel();
        // A baseline at age 0 is taken, then only age changes to 10, so a different tail or
        // tentacle angle shows that the idle motion is driven by time alone.
        shark.setupAnim(null, 0, 0, 0, 0, 0);
        squid.setupAnim(null, 0, 0, 0, 0, 0);
        float tail = part(shark, "tail").yRot, tentacle = part(squid, "tentacle3").xRot;
        shark.setupAnim(null, 0, 0, 10, 0, 0);
        squid.setupAnim(null, 0, 0, 10, 0, 0);
        assertNotEquals(tail, part(shark, "tail").yRot);
        assertNotEquals(tentacle, part(squid, "tentacle3").xRot);
    }

    /**
     * Recursively joins a part's own cubes with those of all its descendants, so nested bones are
     * checked too.
     */
    static Stream<CubeListBuilder.Cube> cubes(PartDefinition part) {
        return Stream.concat(part.getCubes().stream(), part.getChildren().values().stream().flatMap(ClientRenderTest::cubes));
    }

    @Test
    void voxelCubesStayInsideTheirTexture() {
        // Layers are built without baking, so the check covers the texture layout itself; for
        // example, a box 4 wide, 6 high and 2 deep at u 0, v 0 needs a texture at least 12 wide
        // and 8 high.
        for (String kind : List.of("shark", "bear", "crocodile", "killer_squid", "ghoul", "snake", "boar", "ghost")) {
            LayerDefinition layer = VoxelCreatureModel.create(kind);
            // a box's faces take 2 * (depth + width) by depth + height from its texture offset
            cubes(layer.mesh().getRoot()).forEach(c -> assertTrue(c.u() + 2 * (c.depth() + c.width()) <= layer.textureWidth()
                    && c.v() + c.depth() + c.height() <= layer.textureHeight(), kind + " " + c));
        }
    }

    @Test
    void prehistoricRigTurnsItsBonesFromTheGeometry() {
        // The rig is baked from the "test_rig" layer, which must define every bone named below.
        var rig = new PrehistoricModel<Entity>(PrehistoricModel.create("test_rig").bakeRoot(), "test_rig");
        // Zeroed inputs give baseline angles for the fin, tentacle, flipper and tail that the
        // later frame must differ from.
        rig.setupAnim(null, 0, 0, 0, 0, 0);
        float fin = part(rig, "fin_dorsal").xRot, tentacle = part(rig, "tentacle_01").xRot;
        float flipper = part(rig, "flipper_left").xRot, tail = part(rig, "tail_01").yRot;
        rig.setupAnim(null, 1.0F, 1.0F, 20, 40, 20);
        float left = part(rig, "leg_front_left").xRot;
        // The second identical call must give the same leg angle, which shows rotations are set
        // from scratch each frame rather than added to the previous one.
        rig.setupAnim(null, 1.0F, 1.0F, 20, 40, 20);
        assertEquals(left, part(rig, "leg_front_left").xRot, "the same frame again does not pile up");
        assertNotEquals(0, left);
        // The root sits at y 24, the height the test treats as standing on the ground.
        assertEquals(24, rig.root().y, "rooted on the ground");
        assertTrue(part(rig, "head").yRot > 0 && part(rig, "head").xRot > 0);
        assertEquals(-left, part(rig, "leg_front_right").xRot, 1e-6, "sides alternate");
        // The lower leg keeps a zero angle, so it moves only by being a child of the swinging
        // upper leg.
        assertEquals(0, part(rig, "leg_front_left", "leg_front_left_lower").xRot, "lower joints follow");
        // The wings flap on the z axis, left and right with opposite signs.
        float wing = part(rig, "wing_left").zRot;
        assertNotEquals(0, wing);
        assertEquals(-wing, part(rig, "wing_right").zRot, 1e-6, "wings flap mirrored");
        // The first tail segment and its child segment must both turn, so the motion runs down the
        // chain.
        assertNotEquals(tail, part(rig, "tail_01").yRot);
        assertNotEquals(0, part(rig, "tail_01", "tail_02").yRot);
        assertNotEquals(fin, part(rig, "fin_dorsal").xRot);
        assertNotEquals(flipper, part(rig, "flipper_left").xRot);
        assertNotEquals(tentacle, part(rig, "tentacle_01").xRot);
    }
}
