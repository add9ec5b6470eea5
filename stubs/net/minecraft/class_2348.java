// Stand-in for Minecraft's SimpleDefaultedRegistry: entries in the order given, ids in the minecraft namespace.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

public class class_2348<T> implements class_7922<T> {
    private final List<Reference<T>> entries = new ArrayList<>();

    public class_2348(Function<String, T> factory, String... paths) {
        for (String path : paths) entries.add(new Reference<>(new class_5321<>(class_2960.method_60654(path)), factory.apply(path)));
    }

    @Override
    public Set<Map.Entry<class_5321<T>, T>> method_29722() {
        Set<Map.Entry<class_5321<T>, T>> set = new LinkedHashSet<>();
        for (Reference<T> entry : entries) set.add(Map.entry(entry.key(), entry.value()));
        return set;
    }

    @Override
    public class_2960 method_10221(T value) {
        // A value that is not listed throws here, while the game's defaulted registry gives its
        // default id.
        return method_47983(value).key().method_29177();
    }

    @Override
    public T method_10223(class_2960 id) {
        for (Reference<T> entry : entries) if (entry.method_55840().equals(id.toString())) return entry.value();
        // An unknown id gives null, unlike the game's defaulted registry, which returns its
        // default entry.
        return null;
    }

    @Override
    public Reference<T> method_47983(T value) {
        for (Reference<T> entry : entries) if (entry.value() == value) return entry;
        return null;
    }

    public record Reference<T>(class_5321<T> key, T value) implements class_6880<T> {
        @Override
        public String method_55840() {
            return key.method_29177().toString();
        }

        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.of(key);
        }
    }
}
