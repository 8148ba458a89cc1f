// Stand-in for Minecraft 1.20.1, not the game.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.bossevents.CustomBossEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.server.ServerLifecycleHooks;

/** A dedicated server with one level, driven by console lines (see README) and ticks. */
public class MinecraftServer {
	/** Every line the server printed, in order. */
	public final List<String> output = new ArrayList<>();
	/** Players made operators by the console line op NAME, by UUID. */
	public final Set<UUID> operators = new HashSet<>();
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	private final ServerLevel overworld = new ServerLevel(this);
	private final PlayerList playerList = new PlayerList();
	private final Commands commands = new Commands();
	private final CustomBossEvents bossEvents = new CustomBossEvents(this);
	private volatile boolean running;

	public Commands m_129892_() {
		return commands;
	}

	public PlayerList m_6846_() {
		return playerList;
	}

	public ServerLevel m_129783_() {
		return overworld;
	}

	public CommandSourceStack m_129893_() {
		return new CommandSourceStack(this, null);
	}

	public CustomBossEvents m_129901_() {
		return bossEvents;
	}

	/** Loads the mod once per run, then starts this server as the current one. */
	public void start() {
		FMLJavaModLoadingContext.load();
		ServerLifecycleHooks.currentServer = this;
		running = true;
		// Only these two lifecycle events are posted; the game also posts about-to-start and
		// started events, and fires command registration whenever its resources reload.
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
		MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
	}

	public void stop() {
		MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(this));
		running = false;
		ServerLifecycleHooks.currentServer = null;
	}

	public boolean isRunning() {
		return running;
	}

	public void print(String line) {
		output.add(line);
		System.out.println(line);
	}

	/** Runs the task on the server's thread at the start of the next tick, whichever thread asks. */
	public void execute(Runnable task) {
		tasks.add(task);
	}

	/** Queues a console line for the next tick. */
	public void console(String line) {
		execute(() -> handle(line.trim()));
	}

	public void tick() {
		for (Runnable task; (task = tasks.poll()) != null;)
			task.run();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
		// Each tick moves every entity by its velocity, with no gravity, friction or collision as
		// in the game, then posts its living tick event.
		for (Entity entity : new ArrayList<>(overworld.entities)) {
			Vec3 move = entity.m_20184_();
			entity.m_7678_(entity.m_20185_() + move.x(), entity.m_20186_() + move.y(), entity.m_20189_() + move.z(), 0.0F, entity.m_146909_());
			MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent((LivingEntity) entity));
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
	}

	public ServerPlayer player(String name) {
		ServerPlayer player = playerList.m_11255_(name);
		if (player == null)
			throw new IllegalArgumentException("No player named " + name);
		return player;
	}

	private void handle(String line) {
		String[] words = line.split(" +");
		try {
			if (line.isEmpty())
				return;
			if (line.equals("stop"))
				running = false;
			else if (line.startsWith("/"))
				commands.m_230957_(m_129893_(), line);
			else if (words.length == 2 && words[0].equals("join"))
				join(words[1]);
			else if (words.length == 2 && words[0].equals("op"))
				operators.add(player(words[1]).m_20148_());
			else if (words.length == 2 && words[0].equals("leave"))
				playerList.remove(player(words[1]));
			else if (words[0].endsWith(":"))
				chat(player(words[0].substring(0, words[0].length() - 1)), line.substring(words[0].length()).trim());
			else
				act(player(words[0]), words);
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			print("[console] Cannot do '" + line + "': " + e.getMessage());
		}
	}

	private void join(String name) {
		if (playerList.m_11255_(name) != null)
			throw new IllegalArgumentException(name + " is online already");
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		ServerPlayer player = new ServerPlayer(overworld, new GameProfile(id, name));
		BlockPos spawn = overworld.m_220360_();
		player.m_7678_(spawn.x(), spawn.y(), spawn.z(), 0.0F, 0.0F);
		playerList.add(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	private void chat(ServerPlayer player, String text) {
		if (text.startsWith("/")) {
			commands.m_230957_(new CommandSourceStack(this, player), text);
		} else if (!MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, text, Component.m_237113_(text)))) {
			String line = "<" + player.m_7755_().getString() + "> " + text;
			print(line);
			for (ServerPlayer other : playerList.m_11314_())
				other.messages.add(line);
		}
	}

	private void act(ServerPlayer player, String[] words) {
		// Player actions come from console words rather than client packets, so these events fire
		// directly.
		switch (words[1]) {
		case "jump" -> MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
		case "sneak", "stand" -> player.crouching = words[1].equals("sneak");
		case "look" -> player.xRot = Float.parseFloat(words[2]);
		case "walk", "sprint", "stop" -> {
			player.sprinting = words[1].equals("sprint");
			// Walking sets a fixed speed along z, 0.1 or 0.13 when sprinting, instead of movement
			// driven by client input.
			player.deltaMovement = new Vec3(0, 0, words[1].equals("stop") ? 0 : player.sprinting ? 0.13 : 0.1);
		}
		case "hold" -> {
			Item item = Items.byName(words[2]);
			if (item == null)
				throw new IllegalArgumentException("no item " + words[2]);
			player.hand = new ItemStack(item, words.length > 3 ? Integer.parseInt(words[3]) : 1);
		}
		case "use", "drop" -> {
			if (player.hand == null || player.hand.m_41619_())
				throw new IllegalArgumentException("the hand is empty");
			if (words[1].equals("use")) {
				MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, player.hand));
			} else {
				player.hand.m_41774_(1);
				MinecraftForge.EVENT_BUS.post(new ItemTossEvent(player));
			}
		}
		default -> throw new IllegalArgumentException("unknown line");
		}
	}
}
