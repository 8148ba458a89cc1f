// Stand-in for Forge 47, not the real library.
package net.minecraftforge.fml.javafmlmod;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.RegisterEvent;

/** Loads the mod found on the classpath, once per run, as Forge does for a dedicated server. */
public class FMLJavaModLoadingContext {
	private static FMLJavaModLoadingContext current;
	private final IEventBus modEventBus = new IEventBus();

	public static FMLJavaModLoadingContext get() {
		// This is null until load starts, and one context serves the whole run, where Forge gives
		// one per mod.
		return current;
	}

	public IEventBus getModEventBus() {
		return modEventBus;
	}

	public static synchronized void load() {
		if (current != null)
			return;
		current = new FMLJavaModLoadingContext();
		try {
			ClassLoader loader = FMLJavaModLoadingContext.class.getClassLoader();
			URL toml = loader.getResource("META-INF/mods.toml");
			if (toml == null)
				throw new IllegalStateException("No META-INF/mods.toml on the classpath");
			// Only the first modId in mods.toml is loaded, where Forge loads every listed mod.
			Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
			if (!modId.find())
				throw new IllegalStateException("No modId in " + toml);
			Path root = toml.getProtocol().equals("jar")
					? FileSystems.newFileSystem(Path.of(toml.getPath().substring(5, toml.getPath().indexOf("!/")))).getPath("/")
					: Path.of(toml.toURI()).getParent().getParent();
			Class<?> modClass = null;
			List<Class<?>> subscribers = new ArrayList<>();
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
					String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.');
					Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
					Mod mod = type.getAnnotation(Mod.class);
					if (mod != null && mod.value().equals(modId.group(1)))
						modClass = type;
					if (type.isAnnotationPresent(Mod.EventBusSubscriber.class))
						subscribers.add(type);
				}
			}
			if (modClass == null)
				throw new IllegalStateException("No @Mod(\"" + modId.group(1) + "\") class");
			modClass.getDeclaredConstructor().newInstance();
			for (Class<?> subscriber : subscribers)
				(subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD ? current.modEventBus : MinecraftForge.EVENT_BUS).register(subscriber);
		} catch (Exception e) {
			throw new IllegalStateException("Could not load the mod", e);
		}
		// Only these three mod-bus events are posted, once each, while Forge also posts others,
		// such as config events.
		current.modEventBus.post(new RegisterEvent());
		current.modEventBus.post(new EntityAttributeCreationEvent());
		current.modEventBus.post(new FMLCommonSetupEvent());
	}
}
