// Stand-in for Forge 47, not the real library.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Listeners run by priority, in the order they were added within one; a canceled event goes no further. */
public class IEventBus {
	private record Listener(EventPriority priority, Class<?> type, Consumer<Event> handler) {
	}

	private final List<Listener> listeners = new ArrayList<>();

	public <T extends Event> void addListener(EventPriority priority, Class<T> type, Consumer<T> handler) {
		Listener listener = new Listener(priority, type, event -> handler.accept(type.cast(event)));
		int index = 0;
		while (index < listeners.size() && listeners.get(index).priority.compareTo(priority) <= 0)
			index++;
		listeners.add(index, listener);
	}

	/** Adds each static @SubscribeEvent method of the class, for the events its parameter accepts. */
	public void register(Class<?> subscriber) {
		for (Method method : subscriber.getDeclaredMethods()) {
			SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
			if (annotation == null || !Modifier.isStatic(method.getModifiers()))
				continue;
			method.setAccessible(true);
			addListener(annotation.priority(), method.getParameterTypes()[0].asSubclass(Event.class), event -> {
				try {
					method.invoke(null, event);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof RuntimeException cause ? cause : new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			});
		}
	}

	/** Returns whether a listener canceled the event. */
	public boolean post(Event event) {
		for (Listener listener : new ArrayList<>(listeners)) {
			if (event.isCanceled())
				break;
			if (listener.type.isInstance(event))
				listener.handler.accept(event);
		}
		return event.isCanceled();
	}
}
