// Stand-in for Minecraft 1.21.1's PlayerEntity (class_1657): a game profile and an experience total.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    public int totalExperience;

    protected class_1657(class_1937 world, GameProfile profile) {
        super(null, world);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    public GameProfile method_7334() {
        return profile;
    }

    public void method_7255(int experience) {
        totalExperience += experience;
    }
}
