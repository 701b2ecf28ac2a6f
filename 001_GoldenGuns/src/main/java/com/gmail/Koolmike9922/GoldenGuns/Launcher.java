/*
 * Turns a held diamond hoe into a rocket launcher: a left click in the air fires a non-incendiary
 * fireball, consumes one gold nugget named "RPG Ammo" and shows smoke at the player. With no such
 * nugget but a gold block in the inventory, it marks the hoe "RPG-Reloading" and, three seconds
 * later, swaps one gold block for one RPG Ammo nugget. Fireball hits from a player holding a
 * diamond hoe have their damage randomly raised or lowered.
 */
package com.gmail.Koolmike9922.GoldenGuns;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public final class Launcher implements Listener {
    
    /**
     * Looked up by name when the listener is built; it owns the delayed reload task.
     */
    Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("GoldenGuns");
    
    @EventHandler
    public void FireRPG(PlayerInteractEvent event) {
        final Player p = event.getPlayer();
        if (p.getItemInHand().getType().equals(Material.DIAMOND_HOE)) {
            if (event.getAction().equals(Action.LEFT_CLICK_AIR)){
                final ItemStack RPG = p.getItemInHand();
                // A single nugget, so removeItem with this stack takes exactly one matching nugget
                // per shot, and a reload adds one.
                final ItemStack ammo = new ItemStack(Material.GOLD_NUGGET, 1);
                ItemMeta rpgammodata = ammo.getItemMeta();
                final ItemMeta rpgdata = RPG.getItemMeta();
                final ItemMeta rpgrldata = RPG.getItemMeta();
                rpgdata.setDisplayName("RPG");
                rpgrldata.setDisplayName("RPG-Reloading");
                rpgammodata.setDisplayName("RPG Ammo");
                ammo.setItemMeta(rpgammodata);
                Inventory inv = p.getInventory();
            
                if (inv.containsAtLeast(ammo, 1)) {
                    if (ammo.getItemMeta().getDisplayName().equalsIgnoreCase("RPG Ammo")) {
                        RPG.setItemMeta(rpgdata);
                        inv.removeItem(ammo);
                        // A factor of 1.5 on the look direction gives a slow rocket, compared with
                        // the factor of 100 the other guns use.
                        Vector RPGSpeed = p.getLocation().getDirection().multiply(1.5);
                        Fireball f = p.launchProjectile(Fireball.class);
                        f.setVelocity(RPGSpeed);
                        f.setIsIncendiary(false);
                        f.setBounce(false);
                        p.sendMessage("Boom!");
                        p.getWorld().playEffect(p.getLocation(), Effect.SMOKE, 250);
                    }
                }
                else if (inv.contains(Material.GOLD_BLOCK)) {
                    // As with the other guns, the reloading name stops a second task from being
                    // queued; further clicks only repeat the message.
                    if( (!RPG.hasItemMeta() || (RPG.hasItemMeta() && !RPG.getItemMeta().getDisplayName().equalsIgnoreCase("RPG-Reloading"))) ) {
                        RPG.setItemMeta(rpgrldata);
                        p.sendMessage("Reloading...");
                        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                            @Override
                            public void run()
                            {
                                // The block is looked up again when the task runs; if none
                                // remains, the name is put back without adding any ammo.
                                int slot = inv.first(Material.GOLD_BLOCK);
                                if (slot < 0) {
                                    RPG.setItemMeta(rpgdata);
                                    return;
                                }
                                int amount = inv.getItem(slot).getAmount();
                                // A lone block is removed, and a larger stack shrinks by one: 3
                                // blocks leave 2.
                                if(amount == 1){
                                    inv.removeItem(inv.getItem(slot));
                                }
                                if(amount > 1){
                                    inv.getItem(slot).setAmount(amount - 1);
                                }
                                inv.addItem(ammo);
                                RPG.setItemMeta(rpgdata);
                            }
                        },60L);
                    }
                    else {
                        p.sendMessage("Reloading...");
                    }
                }
                else if (!p.getInventory().contains(Material.GOLD_BLOCK)){
                    p.sendMessage("No Ammo");
                }
            }
        }
    }
    @EventHandler
    public void onRPGHit(EntityDamageByEntityEvent event) {
        if (event.getDamager() instanceof Fireball ) {
            Fireball f = (Fireball) event.getDamager();
            if (f.getShooter() instanceof Player) {
                Player p = (Player) f.getShooter();
                // Like the other hit handlers, this goes by what the shooter holds when the
                // fireball lands.
                if (p.getItemInHand().getType() == Material.DIAMOND_HOE) {
                    double d = event.getDamage();
                    Random generator = new Random();
                    // r is 0 to 5, and a coin flip picks its sign: a base of 6 with r = 4 becomes
                    // 10 or 2.
                    int r = generator.nextInt(6);
                    boolean b = generator.nextBoolean();
                    double nd;
                    if (b) {
                        nd = d + r;
                    }
                    else {
                        nd = d - r;
                    }
                    event.setDamage(nd);
                }
            }
        }
    }
}
