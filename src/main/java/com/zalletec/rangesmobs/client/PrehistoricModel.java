/*
 * Builds and animates entity models from a JSON geometry resource named by model. create reads the
 * resource and turns its bone list into a part tree with cubes, converting absolute y-up
 * coordinates into parent-relative y-down offsets. The constructor reads the same resource again
 * to find each built part by name. Bones are sorted into gait, tail and wing groups by name
 * prefix. setupAnim resets every part to its stored pose each frame before adding rotations, so
 * the swings never pile up. The root passed to the constructor must come from the layer that
 * create built for the same model name.
 */
package com.zalletec.rangesmobs.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public final class PrehistoricModel<T extends Entity> extends HierarchicalModel<T> {

	private final ModelPart root;
	/**
	 * Every bone reachable from the root, keyed by its JSON name; a later bone with a repeated
	 * name overwrites the earlier entry.
	 */
	private final Map<String, ModelPart> bones = new HashMap<>();
	/**
	 * These three lists hold names, not parts, and are sorted alphabetically in the constructor
	 * because the key order of bones is undefined; setupAnim derives phase and lag from each
	 * name's position in its list.
	 */
	private final List<String> gaitBones = new ArrayList<>();
	private final List<String> tailBones = new ArrayList<>();
	private final List<String> wingBones = new ArrayList<>();

	public PrehistoricModel(ModelPart root, String model) {
		this.root = root;
		// The lift of 24 is stored into the initial pose on the next line, so each resetPose in
		// setupAnim restores it instead of dropping the model to 0.
		this.root.y = 24.0F;
		root.setInitialPose(root.storePose());
		JsonObject geo = readGeometry(model);
		index(root, geo.getAsJsonArray("bones"), "");
		for (String name : bones.keySet()) {
			// A name ending in _lower gets no gait swing of its own: leg_front_left joins
			// gaitBones but leg_front_left_lower does not.
			if ((name.startsWith("leg_") || name.startsWith("foot_") || name.startsWith("claw_back_"))
				&& !name.endsWith("_lower")) gaitBones.add(name);
			if (name.startsWith("tail_")) tailBones.add(name);
			if (name.startsWith("wing_")) wingBones.add(name);
		}
		gaitBones.sort(String::compareTo);
		tailBones.sort(String::compareTo);
		wingBones.sort(String::compareTo);
	}

	/**
	 * Walks the JSON depth-first from parentName and fetches each bone whose parent matches as a
	 * child of the part already found. The whole array is scanned once per visited bone. A bone
	 * whose parent chain does not lead back to a bone with no parent is never reached.
	 */
	private void index(ModelPart parent, JsonArray allBones, String parentName) {
		for (JsonElement element : allBones) {
			JsonObject bone = element.getAsJsonObject();
			String parentOfBone = bone.has("parent") ? bone.get("parent").getAsString() : "";
			if (!parentOfBone.equals(parentName)) continue;
			String name = bone.get("name").getAsString();
			// This lookup relies on create having built the same names under the same parents.
			ModelPart part = parent.getChild(name);
			bones.put(name, part);
			index(part, allBones, name);
		}
	}

	@Override
	public ModelPart root() {
		return root;
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float age, float headYaw, float headPitch) {
		// Every rotation below except the head is added with +=, so this reset must run first or
		// the swings would accumulate frame after frame.
		root.getAllParts().forEach(ModelPart::resetPose);
		ModelPart head = bones.get("head");
		if (head != null) {
			head.yRot = headYaw * Mth.DEG_TO_RAD * 0.55F;
			head.xRot = headPitch * Mth.DEG_TO_RAD * 0.35F;
		}
		for (int i = 0; i < gaitBones.size(); i++) {
			String name = gaitBones.get(i);
			ModelPart part = bones.get(name);
			// Any of the three conditions gives phase 0. For example, with leg_left and leg_right
			// in that sorted order, leg_left gets 0 and leg_right at index 1 gets PI, so the two
			// swing opposite each other.
			float phase = name.contains("left") || name.endsWith("_01") || i % 2 == 0 ? 0.0F : Mth.PI;
			part.xRot += Mth.cos(limbSwing * 0.72F + phase) * 0.72F * limbSwingAmount;
		}
		for (int i = 0; i < tailBones.size(); i++) {
			ModelPart part = bones.get(tailBones.get(i));
			// Each later tail bone lags 0.28 rad behind the one before it and swings wider. Bone 0
			// has amplitude 0.08 rad and bone 3 has 0.08 + 3 * 0.012 = 0.116 rad, which makes a
			// wave that travels toward the tip.
			part.yRot += Mth.sin(age * 0.11F - i * 0.28F) * (0.08F + i * 0.012F);
		}
		for (int i = 0; i < wingBones.size(); i++) {
			ModelPart part = bones.get(wingBones.get(i));
			// Names containing left flap with +1 and all others with -1, so paired wings mirror
			// each other.
			float side = wingBones.get(i).contains("left") ? 1.0F : -1.0F;
			part.zRot += side * Mth.sin(age * 0.7F) * 0.28F;
		}
		for (Map.Entry<String, ModelPart> entry : bones.entrySet()) {
			String name = entry.getKey();
			ModelPart part = entry.getValue();
			if (name.startsWith("flipper_") || name.startsWith("fin_"))
				part.xRot += Mth.sin(age * 0.16F + name.hashCode() * 0.001F) * 0.16F;
			else if (name.startsWith("tentacle_"))
				part.xRot += Mth.sin(age * 0.11F + name.hashCode() * 0.001F) * 0.12F;
		}
	}

	/**
	 * Groups bones by parent name, then builds the tree starting from the bones with no parent.
	 * Any failure, including a missing resource or field, surfaces as an IllegalStateException
	 * naming the model.
	 */
	public static LayerDefinition create(String model) {
		try {
			JsonObject geo = readGeometry(model);
			JsonObject description = geo.getAsJsonObject("description");
			int texW = description.get("texture_width").getAsInt();
			int texH = description.get("texture_height").getAsInt();
			JsonArray bones = geo.getAsJsonArray("bones");
			MeshDefinition mesh = new MeshDefinition();
			Map<String, List<JsonObject>> children = new HashMap<>();
			for (JsonElement element : bones) {
				JsonObject bone = element.getAsJsonObject();
				String parent = bone.has("parent") ? bone.get("parent").getAsString() : "";
				children.computeIfAbsent(parent, ignored -> new ArrayList<>()).add(bone);
			}
			PartDefinition root = mesh.getRoot();
			for (JsonObject bone : children.getOrDefault("", List.of()))
				addBone(root, bone, children, texW, texH, 0.0F, 0.0F, 0.0F);
			return LayerDefinition.create(mesh, texW, texH);
		} catch (Exception exception) {
			throw new IllegalStateException("Unable to build prehistoric rig model: " + model, exception);
		}
	}

	private static JsonObject readGeometry(String model) {
		// For model x the classpath path is /assets/rangesmobs/prehistoric/x/x.geo.json.
		String resource = "/assets/rangesmobs/prehistoric/" + model + "/" + model + ".geo.json";
		try (InputStream stream = PrehistoricModel.class.getResourceAsStream(resource)) {
			// This exception is caught just below and rewrapped, so callers see it as the cause.
			if (stream == null) throw new IllegalStateException("Missing rig geometry " + resource);
			JsonObject document = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
			// Only the first entry of the geometry array is used.
			return document.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
		} catch (Exception exception) {
			throw new IllegalStateException("Unable to read prehistoric rig geometry: " + model, exception);
		}
	}

	/**
	 * Each call passes its own absolute pivot down, so children can be placed relative to it.
	 */
	private static void addBone(PartDefinition parent, JsonObject bone, Map<String, List<JsonObject>> children,
		int texW, int texH, float parentX, float parentY, float parentZ) {
		String name = bone.get("name").getAsString();
		float[] pivot = vector(bone.getAsJsonArray("pivot"));
		float px = pivot[0], py = pivot[1], pz = pivot[2];
		CubeListBuilder cubes = CubeListBuilder.create();
		if (bone.has("cubes")) {
			for (JsonElement cubeElement : bone.getAsJsonArray("cubes")) {
				JsonObject cube = cubeElement.getAsJsonObject();
				float[] origin = vector(cube.getAsJsonArray("origin"));
				float[] size = vector(cube.getAsJsonArray("size"));
				JsonArray uv = cube.getAsJsonArray("uv");
				cubes.texOffs(uv.get(0).getAsInt(), uv.get(1).getAsInt())
					.addBox(origin[0] - px, py - origin[1] - size[1], origin[2] - pz, size[0], size[1], size[2]);
			}
		}
		// The offset is the pivot relative to the parent's pivot, with y negated. A root bone with
		// pivot (0, 10, 0) gets offset (0, -10, 0) and sits at y 14 once the constructor's lift of
		// 24 applies.
		PartDefinition part = parent.addOrReplaceChild(name, cubes, PartPose.offset(px - parentX, parentY - py, pz - parentZ));
		for (JsonObject child : children.getOrDefault(name, List.of()))
			addBone(part, child, children, texW, texH, px, py, pz);
	}

	/**
	 * Reads only the first three numbers as x, y, z; a shorter array throws.
	 */
	private static float[] vector(JsonArray values) {
		return new float[] {values.get(0).getAsFloat(), values.get(1).getAsFloat(), values.get(2).getAsFloat()};
	}
}
