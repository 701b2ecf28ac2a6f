/*
 * Turns a held gold shovel into a handgun: a left click in the air fires a fast snowball and uses
 * up one gold nugget named "Handgun Ammo". With no such nugget, a gold ingot starts a three-second
 * reload that turns one ingot into seven nuggets. While it reloads, the shovel is named
 * "Handgun-Reloading", and that name is the only state that stops a second reload from being
 * queued. Snowball hits deal 2 to 5 damage if the shooter holds a gold shovel at impact.
 */
package com.gmail.Koolmike9922.GoldenGuns;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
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

public final class Handgun implements Listener {
    
    /**
     * Looked up by name when the listener is built; it owns the delayed reload task.
     */
    Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("GoldenGuns");
    
    @EventHandler
    public void FireHandgun(PlayerInteractEvent event) {
        final Player p = event.getPlayer();
        if (p.getItemInHand().getType().equals(Material.GOLD_SPADE)) {
            if (event.getAction().equals(Action.LEFT_CLICK_AIR)) {
                final ItemStack Handgun1 = p.getItemInHand();
                // The stack of seven serves both as the search key for a matching nugget and as
                // what one reload adds.
                final ItemStack ammo = new ItemStack(Material.GOLD_NUGGET, 7);
                ItemMeta handgunammodata = ammo.getItemMeta();
                final ItemMeta handgundata = Handgun1.getItemMeta();
                final ItemMeta handgunrldata = Handgun1.getItemMeta();
                handgundata.setDisplayName("Handgun");
                handgunrldata.setDisplayName("Handgun-Reloading");
                handgunammodata.setDisplayName("Handgun Ammo");
                ammo.setItemMeta(handgunammodata);
                Inventory inv = p.getInventory();
                
                if (inv.containsAtLeast(ammo, 1)) {
                    if (ammo.getItemMeta().getDisplayName().equalsIgnoreCase("Handgun Ammo")) {
                        Handgun1.setItemMeta(handgundata);
                        // The scan starts at -1 so that slot 0 is checked first; it ends because
                        // containsAtLeast above found a similar stack.
                        int slot = -1;
                        do{
                        slot++;
                        } while (!ammo.isSimilar(inv.getItem(slot)));
                        int amount = inv.getItem(slot).getAmount();
                        // Example: a stack of 7 drops to 6, while a last single nugget is removed
                        // from the inventory instead.
                        if(amount > 1){
                            inv.getItem(slot).setAmount(amount - 1);
                        }
                        if(amount <= 1){
                            inv.remove(inv.getItem(slot));
                        }
                        // Bukkit velocity is in blocks per tick, so this sends the snowball 100
                        // blocks per tick along the player's look direction.
                        Vector HandgunSpeed = p.getLocation().getDirection().multiply(100);
                        Snowball s = p.launchProjectile(Snowball.class);
                        s.setVelocity(HandgunSpeed);
                        p.sendMessage("Boom!");
                    }
                }
                
                else if (inv.contains(Material.GOLD_INGOT)) {
                    // A reload is scheduled only when the shovel isn't already named
                    // Handgun-Reloading, so repeated clicks during the wait just repeat the
                    // message.
                    if( (!Handgun1.hasItemMeta() || (Handgun1.hasItemMeta() && !Handgun1.getItemMeta().getDisplayName().equalsIgnoreCase("Handgun-Reloading"))) ) {
                        Handgun1.setItemMeta(handgunrldata);
                        p.sendMessage("Reloading...");
                        // Runs on the main thread after 60 ticks, three seconds at the normal 20
                        // ticks per second.
                        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                            @Override
                            public void run()
                            {
                                // The ingot is looked up again because the player may have dropped
                                // or used it meanwhile; the name is restored even then, so the gun
                                // doesn't stay in its reloading state.
                                int slot = inv.first(Material.GOLD_INGOT);
                                if (slot < 0) {
                                    Handgun1.setItemMeta(handgundata);
                                    return;
                                }
                                int amount = inv.getItem(slot).getAmount();
                                if(amount == 1){
                                    inv.removeItem(inv.getItem(slot));
                                }
                                if(amount > 1){
                                    inv.getItem(slot).setAmount(amount - 1);
                                }
                                inv.addItem(ammo);
                                Handgun1.setItemMeta(handgundata);
                            }
                        },60L);
                    }
                    else {
                        p.sendMessage("Reloading...");
                    }
                }
            
                else if (!p.getInventory().contains(Material.GOLD_INGOT)){
                    p.sendMessage("No Ammo");
                }
            }
        }
    }

    @EventHandler
    public void onHandgunHit(EntityDamageByEntityEvent event) {
        if (event.getDamager() instanceof Snowball) {
            Snowball s = (Snowball) event.getDamager();
            if (s.getShooter() instanceof Player) {
                Player p = (Player) s.getShooter();
                // The item held at impact decides the damage, not the item that fired; Sniper
                // checks the same event for a gold pickaxe.
                if (p.getItemInHand().getType() == Material.GOLD_SPADE) {
                    Random generator = new Random();
                    String e = event.getEntity().toString();
                    int r = generator.nextInt(4);
                    // nextInt(4) gives 0 to 3, so damage is 2 to 5; for example, r = 3 gives 5.
                    double d = 2 + r;
                    event.setDamage(d);
                    p.sendMessage("Hit " + e + " for " + d + " damage");
                }
            }
        }
    }
}
