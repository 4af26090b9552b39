// Stand-in for the game's client player: position, yaw, pitch and user name.
package net.minecraft.client.entity;

public class EntityClientPlayerMP {
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public float field_70177_z;
    public float field_70125_A;
    public String field_71092_bJ;
}
