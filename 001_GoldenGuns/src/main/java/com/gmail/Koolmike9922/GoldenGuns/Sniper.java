/*
 * Turns a held gold pickaxe into a sniper rifle: a left click in the air fires a snowball at 100
 * times the look direction and consumes one gold nugget named "Sniper Ammo". Without that nugget,
 * a gold ingot starts a three-second reload that exchanges one ingot for one such nugget, and the
 * pickaxe's "Sniper-Reloading" name blocks duplicate reloads. Snowball hits from a shooter holding
 * a gold pickaxe deal 15 to 20 damage.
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

public final class Sniper implements Listener {
	
	Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("GoldenGuns");
	
	@EventHandler
	public void FireSniper(PlayerInteractEvent event) {
		final Player p = event.getPlayer();
		if (p.getItemInHand().getType().equals(Material.GOLD_PICKAXE)) {
			if (event.getAction().equals(Action.LEFT_CLICK_AIR)){
				final ItemStack Sniper1 = p.getItemInHand();
				// This named stack is the search key for containsAtLeast, the single nugget that
				// removeItem takes, and what a reload adds.
				final ItemStack ammo = new ItemStack(Material.GOLD_NUGGET, 1);
				ItemMeta sniperammodata = ammo.getItemMeta();
				final ItemMeta sniperdata = Sniper1.getItemMeta();
				final ItemMeta sniperrldata = Sniper1.getItemMeta();
				sniperdata.setDisplayName("Sniper");
				sniperrldata.setDisplayName("Sniper-Reloading");
				sniperammodata.setDisplayName("Sniper Ammo");
				ammo.setItemMeta(sniperammodata);
				Inventory inv = p.getInventory();
			
				if (inv.containsAtLeast(ammo, 1)) {
					if (ammo.getItemMeta().getDisplayName().equalsIgnoreCase("Sniper Ammo")) {
						Sniper1.setItemMeta(sniperdata);
						inv.removeItem(ammo);
						Vector SniperSpeed = p.getLocation().getDirection().multiply(100);
						Snowball s = p.launchProjectile(Snowball.class);
						s.setVelocity(SniperSpeed);
						p.sendMessage("Boom!");
					}
				}
				else if (inv.contains(Material.GOLD_INGOT)) {
					if( (!Sniper1.hasItemMeta() || (Sniper1.hasItemMeta() && !Sniper1.getItemMeta().getDisplayName().equalsIgnoreCase("Sniper-Reloading"))) ) {
						Sniper1.setItemMeta(sniperrldata);
						p.sendMessage("Reloading...");
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							@Override
							public void run()
							{
								// Checked again when the task runs, since the ingot may be gone by
								// then; the name is restored either way.
								int slot = inv.first(Material.GOLD_INGOT);
								if (slot < 0) {
									Sniper1.setItemMeta(sniperdata);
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
								Sniper1.setItemMeta(sniperdata);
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
	public void onSniperHit(EntityDamageByEntityEvent event) {
		if (event.getDamager() instanceof Snowball) {
			Snowball s = (Snowball) event.getDamager();
			if (s.getShooter() instanceof Player) {
				Player p = (Player) s.getShooter();
				// Handgun also handles snowball hits but keys on a gold shovel, so the held item
				// decides which damage applies.
				if (p.getItemInHand().getType() == Material.GOLD_PICKAXE) {
					Random generator = new Random();
					int r = generator.nextInt(6);
					// nextInt(6) gives 0 to 5, so for example r = 2 makes 17 damage.
					double d = 15 + r;
					event.setDamage(d);
				}
			}
		}
	}
}
