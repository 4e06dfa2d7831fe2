// Stand-in for Minecraft 1.21.1's ClientPlayerEntity (class_746): the client's own player; no client world is modelled.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    public class_746(GameProfile profile) {
        super(null, profile);
    }
}
