/*
 * Tracks server staff by name in five in-memory lists and shows them on a sidebar scoreboard, in
 * tab-list names, in chat formats and in a /StaffList listing. The lists start empty at each load
 * and are filled when players join, from the HeadAdmin, Admin, Mod and Staff keys of Staff.yml.
 * /Staff commands change both the lists and Staff.yml, then save the file. onEnable must load
 * Staff.yml before it registers the handlers, because the join handler reads that file. Every
 * feature is gated by a string setting in config.yml.
 */
package com.zallanix.oplist;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

/**
 * The class is both the plugin and its event listener. onEnable registers this same instance, so
 * all handlers and onCommand share the list fields below.
 */
public class oplist extends JavaPlugin implements Listener {
	
	Server server = getServer();
	
	ConsoleCommandSender console = server.getConsoleSender();
	
	/**
	 * Op holds names from the "Staff" key of Staff.yml (the plain staff role), while HeadAdmin,
	 * Admin and Mod each hold one named role.
	 */
	ArrayList<String> Op = new ArrayList<String>();
	ArrayList<String> OpPerm = new ArrayList<String>();
	ArrayList<String> HeadAdmin = new ArrayList<String>();
	ArrayList<String> Admin = new ArrayList<String>();
	ArrayList<String> Mod = new ArrayList<String>();
	/**
	 * staff is the union of every role's names. Its size is the "Online Staff" sidebar count and
	 * the {size} value. Names are added on join or by commands and leave only through /Staff
	 * Remove.
	 */
	ArrayList<String> staff = new ArrayList<String>();
	
	File StaffList;
	
	/**
	 * The YAML contents of StaffList. Commands read lists from it, edit them, write them back with
	 * Staff.set, and then call saveNewConfig to reach disk.
	 */
	FileConfiguration Staff;
	
	public void onEnable(){
		// Copies defaults from the bundled config.yml into the loaded config and writes the file
		// if it is not there yet.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		StaffList = new File(getDataFolder(), "Staff.yml");
		// If Staff.yml does not exist yet, this load gives an empty configuration, and the save on
		// the next line then creates the file.
		Staff = YamlConfiguration.loadConfiguration(StaffList);
		saveNewConfig();
		console.sendMessage(ChatColor.BLUE + "=-------------------------------------------=");
		console.sendMessage("");
		console.sendMessage(ChatColor.AQUA+ "StaffList");
		console.sendMessage("");
		console.sendMessage(ChatColor.AQUA + "Version " + this.getServer().getPluginManager().getPlugin("StaffList").getDescription().getVersion());
		console.sendMessage("");
		console.sendMessage(ChatColor.BLUE + "=-------------------------------------------=");
		// Registration comes after Staff is loaded, so onjoinstaff never reads a null
		// configuration.
		getServer().getPluginManager().registerEvents(this, this);
		if(getConfig().getString("ScoreboardUpdating") == "true") {
			updateSB();
		}
	}
	
	/**
	 * Writes Staff to Staff.yml. A failure is only printed, so callers go on as if it had worked,
	 * and memory and disk can then differ.
	 */
	public void saveNewConfig(){
		try{
			Staff.save(StaffList);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Refreshes the sidebar for everyone on each join. onjoinstaff listens to the same event and
	 * may also refresh after it fills the role lists.
	 */
	@EventHandler
	public void playerJoin(PlayerJoinEvent e){
		if(getConfig().getString("ScoreboardUpdating") == "true") {
			updateSB();
		}
	}
	
	/**
	 * Builds a new scoreboard on every call rather than editing the old one. Each sidebar line is
	 * a fake entry whose name is the text itself, and the sidebar sorts entries by score from high
	 * to low. With the scores below, the lines run Online Players (6), Online Staff (5),
	 * HeadAdmins (4), Admins (3), Mods (2), Staff (1).
	 */
	public void updateSB() {
		ScoreboardManager sm = Bukkit.getScoreboardManager();
		Scoreboard sboard = sm.getNewScoreboard();
		// The red and blue teams are registered with their prefixes and suffixes on each new
		// board.
		@SuppressWarnings("deprecation")
		Team red = sboard.registerNewTeam("red");
		@SuppressWarnings("deprecation")
		Team blue = sboard.registerNewTeam("blue");
		
		red.setPrefix(ChatColor.RED + "[RED]");
		blue.setPrefix(ChatColor.BLUE + "[Blue]");
		
		red.setSuffix(ChatColor.RED + "[RED]");
		blue.setSuffix(ChatColor.BLUE + "[Blue]");
		
		Objective obj = sboard.registerNewObjective("test", "Kill");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		obj.setDisplayName("" + ChatColor.GOLD +ChatColor.BOLD + ChatColor.UNDERLINE + "StaffList");
		
		// The count is part of the entry text, so a new count gives a new line rather than
		// updating the old one. Because the board is new on each call, old lines do not carry
		// over. With 3 names in staff, the line reads "Online Staff: 3" at score 5.
		Score score = obj.getScore(Bukkit.getOfflinePlayer(ChatColor.AQUA + "" + ChatColor.BOLD +"Online Staff: " + ChatColor.GREEN + "" +ChatColor.BOLD + staff.size()));
		score.setScore(5);
		Score score2 = obj.getScore(Bukkit.getOfflinePlayer(ChatColor.BLUE + "- Mods: " + ChatColor.RED + Mod.size()));
		score2.setScore(2);
		Score score3 = obj.getScore(Bukkit.getOfflinePlayer(ChatColor.BLUE + "- Admins: " + ChatColor.RED + Admin.size()));
		score3.setScore(3);
		Score score4 = obj.getScore(Bukkit.getOfflinePlayer(ChatColor.BLUE + "- HeadAdmins: " + ChatColor.RED + HeadAdmin.size()));
		score4.setScore(4);
		Score score1 = obj.getScore(Bukkit.getOfflinePlayer(ChatColor.AQUA + "" + ChatColor.BOLD +"Online Players: " + ChatColor.GREEN + "" + ChatColor.BOLD + Bukkit.getOnlinePlayers().size()));
		score1.setScore(6);
		// This line counts Op, the names under the Staff key, not the wider staff list. With two
		// plain staff and one Admin, it shows 2.
		Score score6 = obj.getScore(Bukkit.getOfflinePlayer(ChatColor.BLUE + "- Staff: " + ChatColor.RED + Op.size()));
		score6.setScore(1);
		// Every online player gets the same board object, which the next call replaces.
		for (Player p : Bukkit.getOnlinePlayers()){
		     p.setScoreboard(sboard);
		}
	}

	/**
	 * Rebuilds the counts when a player leaves. The role lists are not changed here.
	 */
	@EventHandler
	public void playerQuitEvent(PlayerQuitEvent e) {
		if(getConfig().getString("ScoreboardUpdating") == "true") {	
			updateSB();
		}
	}
	
	/**
	 * Runs on every movement event, so tab names are rewritten each time a player moves. Any "&"
	 * in the config values becomes "§", the colour-code marker. For example, "&c" becomes "§c".
	 */
	@EventHandler
	public void onPlayerTabList(PlayerMoveEvent e) {
		if(getConfig().getString("ChangeTabList") == "true"){
			Player p = e.getPlayer();
			if(staff.contains(p.getName())) {
				// A staff tab name is built as tab colour, then prefix, then name colour, then a
				// space, then the player's name.
				e.getPlayer().setPlayerListName(getConfig().getString("StaffTabColour").replace("&", "§") + getConfig().getString("StaffPrefix").replace("&", "§") + getConfig().getString("StaffColourNameInTab").replace("&", "§") + " " + e.getPlayer().getName());
			}else{
				e.getPlayer().setPlayerListName(getConfig().getString("PlayerColourNameInTab").replace("&", "§") + e.getPlayer().getName());
			}
		}else if(getConfig().getString("ChangeTabList") == "false"){

		}
		
		
	}
	
	@EventHandler
	public void onAdminSpeak(AsyncPlayerChatEvent e){
		// The first matching list wins, in the order HeadAdmin, Admin, Mod, staff, then Default. A
		// player who is in both HeadAdmin and staff gets the HeadAdmin format.
		Player p = e.getPlayer();
		// The server puts the message where the format has %2$s, so a % in it is not read as format.
		if(getConfig().getString("StaffChatEnabled") == "true") {
			if(HeadAdmin.contains(p.getName())){
				// The format is prefix, space, player colour, name, space, divider, space, chat
				// colour, then the message. With prefix "&4[HA]", divider "&7>" and name Alex, the
				// message appears after "§4[HA] " + colour + "Alex §7> " + chat colour.
				String tab = getConfig().getString("HeadAdmin Chat Prefix")
				.replace("&", "§")
				+ " ";
				e.setFormat(tab 
						+ getConfig().getString("HeadAdmin Player Colour")
						.replace("&", "§")
						+ ""
						+ p.getName()
						+ " "
						+ getConfig().getString("HeadAdmin Divider")
						.replace("&", "§")
						+ " "
						+ getConfig().getString("HeadAdmin Chat Colour")
						.replace("&", "§")
						+ "%2$s");
			}else if(Admin.contains(p.getName())){
				String tab = getConfig().getString("Admin Chat Prefix")
				.replace("&", "§")
				+ " ";
				e.setFormat(tab
						+ getConfig().getString("Admin Player Colour")
						.replace("&", "§")
						+ p.getName()
						+ " "
						+ getConfig().getString("Admin Divider")
						.replace("&", "§")
						+ " "
						+ getConfig().getString("Admin Chat Colour")
						.replace("&", "§")
						+ "%2$s");
			}else if(Mod.contains(p.getName())){
				String tab = getConfig().getString("Mod Chat Prefix")
				.replace("&", "§")
				+ " ";
				e.setFormat(tab
						+ getConfig().getString("Mod Player Colour")
						.replace("&", "§")
						+ p.getName()
						+ " "
						+ getConfig().getString("Mod Divider")
						.replace("&", "§")
						+ " "
						+ getConfig().getString("Mod Chat Colour")
						.replace("&", "§")
						+ "%2$s");
			}else if(staff.contains(p.getName())){
				// Reached by names that are in staff but in none of the three named role lists
				// before it, such as names listed only under the Staff key.
				String tab = getConfig().getString("Staff Chat Prefix")
				.replace("&", "§")
				+ " ";
				e.setFormat(tab
						+ getConfig().getString("Staff Player Colour")
						.replace("&", "§")
						+ p.getName()
						+ " "
						+ getConfig().getString("Staff Divider")
						.replace("&", "§")
						+ " "
						+ getConfig().getString("Staff Chat Colour")
						.replace("&", "§")
						+ "%2$s");
			}else{
				// Used for every player who is not in staff.
				String tab = getConfig().getString("Default Chat Prefix")
				.replace("&", "§")
				+ " ";
				e.setFormat(tab
						+ getConfig().getString("Default Player Colour")
						.replace("&", "§")
						+ p.getName()
						+ " "
						+ getConfig().getString("Default Divider")
						.replace("&", "§")
						+ " "
						+ getConfig().getString("Default Chat Colour")
						.replace("&", "§")
						+ "%2$s");
			}
		}else if(getConfig().getString("StaffChatEnabled") == "false"){
			
		}
	}
	
	@EventHandler
	public void onjoinstaff(PlayerJoinEvent e){
		// Reads the four Staff.yml keys again on each join, so edits made to the file by hand are
		// picked up for players who join later.
		Player p = e.getPlayer();
		// A restored name goes into staff and its role lists only once, as they are not emptied on quit.
		if(!staff.contains(p.getName()) && (Staff.getStringList("Staff").contains(p.getName()) || Staff.getStringList("HeadAdmin").contains(p.getName()) || Staff.getStringList("Admin").contains(p.getName()) || Staff.getStringList("Mod").contains(p.getName()))) {
			staff.add(p.getName());
		}
		// A name listed under several keys joins each matching list. Each add that happens can
		// rebuild the scoreboard, so one join can rebuild it up to four times.
		if(Staff.getStringList("HeadAdmin").contains(p.getName()) && !HeadAdmin.contains(p.getName())) {
			HeadAdmin.add(p.getName());
			if(getConfig().getString("ScoreboardUpdating") == "true") {
				updateSB();
			}
		}
		if(Staff.getStringList("Admin").contains(p.getName()) && !Admin.contains(p.getName())) {
			Admin.add(p.getName());
			if(getConfig().getString("ScoreboardUpdating") == "true") {
				updateSB();
			}
		}
		if(Staff.getStringList("Mod").contains(p.getName()) && !Mod.contains(p.getName())) {
			Mod.add(p.getName());
			if(getConfig().getString("ScoreboardUpdating") == "true") {
				updateSB();
			}
		}
		if(Staff.getStringList("Staff").contains(p.getName()) && !Op.contains(p.getName())) {
			// Names under the "Staff" key go into Op.
			Op.add(p.getName());
			if(getConfig().getString("ScoreboardUpdating") == "true") {
				updateSB();
			}
		}
	}

	/**
	 * Picks a handler by command label. Only the StaffList branches return true; every other path
	 * reaches the final return false.
	 */
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		// The permission is checked before the label. Senders without it only get the refusal when
		// the label is TestStaffList.
		if(sender.hasPermission("StaffList.Test")) {
			if (commandLabel.equalsIgnoreCase("TestStaffList")) {
				CommandSender p = sender;
				p.sendMessage(getConfig().getString("TopLine").replace("&", "§"));
				p.sendMessage(getConfig().getString("Message").replace("&", "§"));
				p.sendMessage(getConfig().getString("BottomLine").replace("&", "§"));
			}
		}else if(commandLabel.equalsIgnoreCase("TestStaffList")){
			sender.sendMessage(ChatColor.RED + "No Permission For This Command!");
		}
		
		// The four lists are fetched once per command, before the label is checked. /Staff
		// branches edit them and store them back with Staff.set.
		if(getConfig().getString("StaffHandledByPlugin") == "true") {
			
			List<String> names = Staff.getStringList("Staff");
			List<String> admin = Staff.getStringList("Admin");
			List<String> headadmin = Staff.getStringList("HeadAdmin");
			List<String> mod = Staff.getStringList("Mod");
			
			if(commandLabel.equalsIgnoreCase("Staff")){
				
				if(sender.hasPermission("StaffList.Admin")) {
					
					CommandSender p = sender;
					// These argument checks are separate ifs, not an else chain, so each argument
					// count is tested on its own.
					if(args.length==0){
						p.sendMessage(ChatColor.RED + "Usage: /Staff [Version] <Add/Remove> <Player> [HeadAdmin/Admin/Mod]");
					}if(args.length==1) {
						if(args[0].equalsIgnoreCase("Version")) {
							p.sendMessage(ChatColor.AQUA + "Running Version " + ChatColor.GREEN + this.getServer().getPluginManager().getPlugin("StaffList").getDescription().getVersion());
						}
						if(args[0].equalsIgnoreCase("Add")){
							p.sendMessage(ChatColor.RED + "Usage: /Staff Add <Player>");
						} else if(args[0].equalsIgnoreCase("Remove")) {
							p.sendMessage(ChatColor.RED + "Usage: /Staff Remove <Player>");
						}
					}
					// The target must be online. The Op check and the success messages use
					// args[1], while Staff.yml stores t.getName().
					if(args.length==2 && args[0].equalsIgnoreCase("Add")){
						
						Player t = Bukkit.getServer().getPlayer(args[1]);
						
						if(t == null){
							p.sendMessage(ChatColor.DARK_RED + args[1] + " Isn't Online!");						
						}else{
							if(Op.contains(args[1])){
								p.sendMessage(ChatColor.RED + args[1] + " Is Already On StaffList!");
							}else{
								// If the name is already in staff, only Staff.yml's Staff list
								// gains it. Otherwise it is also added to Op and staff in memory.
								if(staff.contains(args[1])){
									p.sendMessage(ChatColor.GREEN + "Successfully Added " + args[1] + " To StaffList");
									t.sendMessage(ChatColor.GREEN + "You Were Added To The StaffList!");
									names.add(t.getName());
									Staff.set("Staff", names);
									// The save happens on both paths. The sidebar is rebuilt first
									// only when the ScoreboardUpdating check passes.
									if(getConfig().getString("ScoreboardUpdating") == "true"){
										updateSB();
										saveNewConfig();
									}else{
										saveNewConfig();
									}
								}else{
									Op.add(args[1]);
									staff.add(args[1]);
									p.sendMessage(ChatColor.GREEN + "Successfully Added " + args[1] + " To StaffList");
									t.sendMessage(ChatColor.GREEN + "You Were Added To The StaffList!");
									names.add(t.getName());
									Staff.set("Staff", names);
									if(getConfig().getString("ScoreboardUpdating") == "true"){
										updateSB();
										saveNewConfig();
									}else{
										saveNewConfig();
									}									
								}
							}
						}
						
					}
					// Works like Add: the player must be online, and the outcome is reported to
					// both the sender and the target.
					if(args.length==2 && args[0].equalsIgnoreCase("Remove")){
						
						Player t = Bukkit.getServer().getPlayer(args[1]);
						
						if(t == null){
							p.sendMessage(ChatColor.DARK_RED + args[1] + " Isn't Online!");
						}else{
							// Removal applies if the name is in any role list, and it clears the
							// name from all five in-memory lists.
							// Staff.yml's four lists lose it too (| so that none of the four is skipped).
							if(Op.contains(args[1]) || HeadAdmin.contains(args[1]) || Admin.contains(args[1]) || Mod.contains(args[1])){
								Op.remove(args[1]);
								HeadAdmin.remove(args[1]);
								Admin.remove(args[1]);
								Mod.remove(args[1]);
								staff.remove(args[1]);
								t.sendMessage(ChatColor.RED + "You Were Removed From The StaffList!");
								p.sendMessage(ChatColor.RED + "Successfully Removed " + args[1] + " From StaffList");
									if(names.removeAll(List.of(t.getName())) | headadmin.removeAll(List.of(t.getName())) | admin.removeAll(List.of(t.getName())) | mod.removeAll(List.of(t.getName()))) {
										Staff.set("Staff", names);
										Staff.set("HeadAdmin", headadmin);
										Staff.set("Admin", admin);
										Staff.set("Mod", mod);
										if(getConfig().getString("ScoreboardUpdating") == "true"){
											HeadAdmin.remove(args[1]);
											Admin.remove(args[1]);
											Mod.remove(args[1]);
											updateSB();
											saveNewConfig();
										}else{
											saveNewConfig();	
											HeadAdmin.remove(args[1]);
											Admin.remove(args[1]);
											Mod.remove(args[1]);
										}
									}
									// The sidebar can be rebuilt a second time here, after the
									// rebuild inside the Staff.yml branch above.
									if(getConfig().getString("ScoreboardUpdating") == "true"){
										updateSB();
									}
							}else{
								p.sendMessage(ChatColor.RED + args[1] + " Is Not On The StaffList!");
							}
						}				
					}
					// Only args[2] selects the role; args[0] is not read in this branch. For
					// example, "/Staff Add Alex HeadAdmin" promotes Alex. Promotion clears the
					// name from Op, Admin and Mod, so the name then has only the HeadAdmin role.
					if(args.length==3 && args[2].equalsIgnoreCase("HeadAdmin")){
						
						Player t = Bukkit.getServer().getPlayer(args[1]);
						
						if(t == null){
							p.sendMessage(ChatColor.DARK_RED + args[1] + " Isn't Online!");
						}else if(HeadAdmin.contains(args[1])){
							p.sendMessage(ChatColor.RED + args[1] + " Is Already A HeadAdmin");
						}else{
							// Staff.yml's other lists lose the name, as the lists in memory do.
							names.removeAll(List.of(t.getName()));
							admin.removeAll(List.of(t.getName()));
							mod.removeAll(List.of(t.getName()));
							Staff.set("Staff", names);
							Staff.set("Admin", admin);
							Staff.set("Mod", mod);
							// The two branches differ only in whether staff gains the name. A name
							// already in staff is not added twice.
							if(staff.contains(args[1])){
								p.sendMessage(ChatColor.GREEN + "Successfully Added " + args[1] + " To HeadAdmin In StaffList");
								t.sendMessage(ChatColor.GREEN + "You Were Added To HeadAdmin In StaffList!");
								HeadAdmin.add(args[1]);
								Admin.remove(args[1]);
								Mod.remove(args[1]);
								Op.remove(args[1]);	
								if(getConfig().getString("ScoreboardUpdating") == "true") {
									updateSB();
									// The new role is written to Staff.yml and saved on both
									// paths. Only the sidebar rebuild depends on the check.
									headadmin.add(t.getName());
									Staff.set("HeadAdmin", headadmin);
									saveNewConfig();
								}else{
									headadmin.add(t.getName());
									Staff.set("HeadAdmin", headadmin);
									saveNewConfig();
								}
							}else{
								p.sendMessage(ChatColor.GREEN + "Successfully Added " + args[1] + " To HeadAdmin In StaffList");
								t.sendMessage(ChatColor.GREEN + "You Were Added To HeadAdmin In StaffList!");
								HeadAdmin.add(args[1]);
								Admin.remove(args[1]);
								Mod.remove(args[1]);
								staff.add(args[1]);
								Op.remove(args[1]);
								if(getConfig().getString("ScoreboardUpdating") == "true") {
									updateSB();
									headadmin.add(t.getName());
									Staff.set("HeadAdmin", headadmin);
									saveNewConfig();
								}else{
									headadmin.add(t.getName());
									Staff.set("HeadAdmin", headadmin);
									saveNewConfig();
								}
							}
						}	
					}
					// Same steps as HeadAdmin promotion, but for the Admin role. The name leaves
					// HeadAdmin, Mod and Op, both in memory and in Staff.yml.
					if(args.length==3 && args[2].equalsIgnoreCase("Admin")){
						
						Player t = Bukkit.getServer().getPlayer(args[1]);
						if(t == null){
							p.sendMessage(ChatColor.DARK_RED + args[1] + " Isn't Online!");
						}else if(Admin.contains(args[1])){
							p.sendMessage(ChatColor.RED + args[1] + " Is Already An Admin");
						}else{
							// Staff.yml's other lists lose the name, as the lists in memory do.
							names.removeAll(List.of(t.getName()));
							headadmin.removeAll(List.of(t.getName()));
							mod.removeAll(List.of(t.getName()));
							Staff.set("Staff", names);
							Staff.set("HeadAdmin", headadmin);
							Staff.set("Mod", mod);
							if(staff.contains(args[1])){
								p.sendMessage(ChatColor.GREEN + "Successfully Added " + args[1] + " To Admin In StaffList");
								t.sendMessage(ChatColor.GREEN + "You Were Added To Admin In StaffList!");
								HeadAdmin.remove(args[1]);
								Mod.remove(args[1]);
								Admin.add(args[1]);
								// On either path, Op loses the name and Staff.yml's Admin list
								// gains it before the save.
								if(getConfig().getString("ScoreboardUpdating") == "true") {
									admin.add(t.getName());
									Op.remove(args[1]);
									updateSB();
									Staff.set("Admin", admin);
									saveNewConfig();
								}else{
									admin.add(t.getName());
									Op.remove(args[1]);
									Staff.set("Admin", admin);
									saveNewConfig();
								}							
							}else{
								p.sendMessage(ChatColor.GREEN + "Successfully Added " + args[1] + " To Admin In StaffList");
								t.sendMessage(ChatColor.GREEN + "You Were Added To Admin In StaffList");
								Admin.add(args[1]);
								HeadAdmin.remove(args[1]);
								Mod.remove(args[1]);
								staff.add(args[1]);
								if(getConfig().getString("ScoreboardUpdating") == "true") {
									updateSB();
									Op.remove(args[1]);
									admin.add(t.getName());
									Staff.set("Admin", admin);
									saveNewConfig();
								}else{
									Op.remove(args[1]);
									admin.add(t.getName());
									Staff.set("Admin", admin);
									saveNewConfig();
								}		
							}	
						}					
					}
					// Same steps again, but for the Mod role. The name leaves HeadAdmin, Admin and
					// Op, both in memory and in Staff.yml.
					if(args.length==3 && args[2].equalsIgnoreCase("Mod")){
						
						Player t = Bukkit.getServer().getPlayer(args[1]);
						if(t == null){
							p.sendMessage(ChatColor.DARK_RED + args[1] + " Isn't Online!");
						}else if(Mod.contains(args[1])){
							p.sendMessage(ChatColor.RED + args[1] + " Is Already A Mod");
						}else{
							// Staff.yml's other lists lose the name, as the lists in memory do.
							names.removeAll(List.of(t.getName()));
							headadmin.removeAll(List.of(t.getName()));
							admin.removeAll(List.of(t.getName()));
							Staff.set("Staff", names);
							Staff.set("HeadAdmin", headadmin);
							Staff.set("Admin", admin);
							if(staff.contains(args[1])){
								p.sendMessage(ChatColor.GREEN + "Successfully Added " + args[1] + " To Mod In StaffList");
								t.sendMessage(ChatColor.GREEN + "You Were Added To Mod In StaffList!");
								HeadAdmin.remove(args[1]);
								Admin.remove(args[1]);
								Mod.add(args[1]);
								if(getConfig().getString("ScoreboardUpdating") == "true") {
									mod.add(t.getName());
									Op.remove(args[1]);
									updateSB();
									Staff.set("Mod", mod);
									saveNewConfig();
								}else{
									mod.add(t.getName());
									Op.remove(args[1]);
									Staff.set("Mod", mod);
									saveNewConfig();
								}							
							}else{
								p.sendMessage(ChatColor.GREEN + "Successfully Added " + args[1] + " To Mod In StaffList");
								t.sendMessage(ChatColor.GREEN + "You Were Added To Mod In StaffList!");
								// Both paths make the same list changes and the same save. They
								// differ only in the sidebar rebuild.
								if(getConfig().getString("ScoreboardUpdating") == "true") {	
									Mod.add(args[1]);
									Admin.remove(args[1]);
									HeadAdmin.remove(args[1]);
									staff.add(args[1]);
									Op.remove(args[1]);
									updateSB();
									mod.add(t.getName());
									Staff.set("Mod", mod);
									saveNewConfig();
								}else{
									Mod.add(args[1]);
									Admin.remove(args[1]);
									HeadAdmin.remove(args[1]);
									staff.add(args[1]);
									Op.remove(args[1]);
									mod.add(t.getName());
									Staff.set("Mod", mod);
									saveNewConfig();
								}							
							}	
						}					
					}	
				}else{
					// Shown when a sender without StaffList.Admin uses /Staff with any arguments.
					sender.sendMessage(ChatColor.RED + "No Permission For This Command!");
				}				
			}
			
			// Anyone can use this listing, as no permission is checked. The header is followed by
			// one line per name in staff, in the order the names were added.
			if (commandLabel.equalsIgnoreCase("StaffList")) {
				CommandSender p = sender;
				p.sendMessage(getConfig().getString("TopLine").replace("&", "§"));
				// {size} is replaced with the size of staff. With four names, "{size} staff"
				// becomes "4 staff".
				p.sendMessage(getConfig().getString("Message").replace("&", "§").replace("{size}", String.valueOf(staff.size())));
				p.sendMessage(getConfig().getString("BottomLine").replace("&", "§"));
					// The prefix is computed for each name in staff and shown on its own
					// listed line. Later checks overwrite earlier ones, so the order of precedence
					// is Staff, Mod, Admin, HeadAdmin.
					for (String staffName : staff) {
					String prefix = "";
						if(HeadAdmin.contains(staffName)){
							prefix = getConfig().getString("HeadAdminColour").replace("&", "§") + "HeadAdmin";
						}if(Admin.contains(staffName)){
							prefix = getConfig().getString("AdminColour").replace("&", "§") + "Admin";
						}if(Mod.contains(staffName)){
							prefix = getConfig().getString("ModColour").replace("&", "§") + "Mod";
						}if(Op.contains(staffName)){
							prefix = getConfig().getString("StaffColour").replace("&", "§") + "Staff";
						}
					// Each line is divider colour, "- ", name colour, the name, then " - " and the
					// role prefix. A name in no role list shows an empty prefix.
					p.sendMessage(getConfig().getString("DividerColour").replace("&", "§") + "- " + getConfig().getString("StaffNameColour").replace("&", "§")  + staffName + " " + getConfig().getString("DividerColour").replace("&", "§") +  "- " + prefix);
				}
				// Returning true tells the server the command was handled, so no usage text from
				// the plugin description is sent.
				return true;
			}
			
		}else if(getConfig().getString("StaffHandledByPlugin") == "false"){
			// When staff are not handled by the plugin, /Staff does nothing here, but /StaffList
			// still lists the in-memory staff names, with the same precedence as above.
			if (commandLabel.equalsIgnoreCase("StaffList")) {
				CommandSender p = sender;
				p.sendMessage(getConfig().getString("TopLine").replace("&", "§"));
				p.sendMessage(getConfig().getString("Message").replace("&", "§").replace("{size}", String.valueOf(staff.size())));
				p.sendMessage(getConfig().getString("BottomLine").replace("&", "§"));
					for (String staffName : staff) {
					String prefix = "";
						if(HeadAdmin.contains(staffName)){
							prefix = getConfig().getString("HeadAdminColour").replace("&", "§") + "HeadAdmin";
						}if(Admin.contains(staffName)){
							prefix = getConfig().getString("AdminColour").replace("&", "§") + "Admin";
						}if(Mod.contains(staffName)){
							prefix = getConfig().getString("ModColour").replace("&", "§") + "Mod";
						}if(Op.contains(staffName)){
							prefix = getConfig().getString("StaffColour").replace("&", "§") + "Staff";
						}
					p.sendMessage(getConfig().getString("DividerColour").replace("&", "§") + "- " + getConfig().getString("StaffNameColour").replace("&", "§")  + staffName + " " + getConfig().getString("DividerColour").replace("&", "§") +  "- " + prefix);
				}
				return true;
			}
		}
		
		// Reached by TestStaffList, /Staff and any other label. Returning false makes the server
		// send the command's usage message from the plugin description.
		return false;
	}

}
