// Stand-in for Minecraft's PacketCodec: writes a value to a buffer and reads it back, with the
// tuple builders the mod's payloads use.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface class_9139<B, V> {
    V decode(B buf);
    void encode(B buf, V value);

    /**
     * The encoder here is buffer-first, as in Minecraft's PacketCodec.ofStatic; Minecraft's of
     * takes a value-first encoder.
     */
    static <B, V> class_9139<B, V> of(java.util.function.BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new class_9139<>() {
            public V decode(B buf) { return decoder.apply(buf); }
            public void encode(B buf, V value) { encoder.accept(buf, value); }
        };
    }

    /** Writes nothing; reading gives the one value. */
    static <B, V> class_9139<B, V> method_56431(V value) { return of((buf, v) -> {}, buf -> value); }

    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> c1, Function<C, T1> f1, Function<T1, C> to) {
        return of((buf, v) -> c1.encode(buf, f1.apply(v)), buf -> to.apply(c1.decode(buf)));
    }

    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> c1, Function<C, T1> f1,
            class_9139<? super B, T2> c2, Function<C, T2> f2, BiFunction<T1, T2, C> to) {
        return of((buf, v) -> { c1.encode(buf, f1.apply(v)); c2.encode(buf, f2.apply(v)); },
                buf -> to.apply(c1.decode(buf), c2.decode(buf)));
    }

    static <B, C, T1, T2, T3> class_9139<B, C> method_56436(class_9139<? super B, T1> c1, Function<C, T1> f1,
            class_9139<? super B, T2> c2, Function<C, T2> f2, class_9139<? super B, T3> c3, Function<C, T3> f3, Function3<T1, T2, T3, C> to) {
        return of((buf, v) -> { c1.encode(buf, f1.apply(v)); c2.encode(buf, f2.apply(v)); c3.encode(buf, f3.apply(v)); },
                buf -> to.apply(c1.decode(buf), c2.decode(buf), c3.decode(buf)));
    }

    static <B, C, T1, T2, T3, T4, T5, T6, T7> class_9139<B, C> method_64265(
            class_9139<? super B, T1> c1, Function<C, T1> f1, class_9139<? super B, T2> c2, Function<C, T2> f2,
            class_9139<? super B, T3> c3, Function<C, T3> f3, class_9139<? super B, T4> c4, Function<C, T4> f4,
            class_9139<? super B, T5> c5, Function<C, T5> f5, class_9139<? super B, T6> c6, Function<C, T6> f6,
            class_9139<? super B, T7> c7, Function<C, T7> f7, Function7<T1, T2, T3, T4, T5, T6, T7, C> to) {
        return of((buf, v) -> {
            c1.encode(buf, f1.apply(v)); c2.encode(buf, f2.apply(v)); c3.encode(buf, f3.apply(v)); c4.encode(buf, f4.apply(v));
            c5.encode(buf, f5.apply(v)); c6.encode(buf, f6.apply(v)); c7.encode(buf, f7.apply(v));
        }, buf -> to.apply(c1.decode(buf), c2.decode(buf), c3.decode(buf), c4.decode(buf), c5.decode(buf), c6.decode(buf), c7.decode(buf)));
    }

    /**
     * Minecraft's tuple builders take DataFixerUpper's Function3 and Function7; these nested
     * interfaces only mirror their apply shapes.
     */
    interface Function3<A, B, C, R> { R apply(A a, B b, C c); }
    interface Function7<A, B, C, D, E, F, G, R> { R apply(A a, B b, C c, D d, E e, F f, G g); }
}
