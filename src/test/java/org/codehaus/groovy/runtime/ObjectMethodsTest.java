/*
 * Exercises object, number, metaclass and category extension methods of DefaultGroovyMethods, plus
 * some generated meta-method classes. The small nested types provide a property, a public field, a
 * static category method, a mixin method and an interface default method. Several tests change
 * runtime state: metaClass gives one object its own metaclass, and mixin changes Person's
 * metaclass for the class as a whole. use, by contrast, exposes category methods only while its
 * closure runs.
 */
package org.codehaus.groovy.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.lang.MetaProperty;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.junit.jupiter.api.Test;

class ObjectMethodsTest {

    /**
     * name is a property through its getter and setter. age is a public field that the metaclass
     * also exposes as a property.
     */
    public static class Person {
        private String name;
        public int age;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Used as a category: the first parameter is the receiver, so inside use, shout on "ab" with 2
     * calls shout("ab", 2).
     */
    public static class Shouting {
        public static String shout(String self, Integer times) {
            return self.toUpperCase().repeat(times);
        }
    }

    public static class Greeter {
        public String greet(String who) {
            return "hello " + who;
        }
    }

    /**
     * The default method needs only getName, which Person already has, so withTraits can apply
     * this interface to a Person.
     */
    public interface Named {
        String getName();

        default String title() {
            return "Dr. " + getName();
        }
    }

    /**
     * One-parameter closure that appends each value it gets. It returns add's boolean result.
     */
    private static Closure<Object> adder(List<Object> into) {
        return new Closure<Object>(null) {
            public Object doCall(Object x) {
                return into.add(x);
            }
        };
    }

    @Test
    void objectMethodsThroughMetaMethods() {
        List<Object> seen = new ArrayList<>();
        new DgmClosure1440("upto", new CachedClass(Number.class), void.class, new Class[] {Number.class, Closure.class})
                .doMethodInvoke(1, new Object[] {3L, adder(seen)});
        assertEquals(Arrays.asList(1, 2, 3), seen);
    }

    @Test
    void arithmeticAndComparisonAcrossNumbersAndCharacters() {
        // 'd' is 100, and 100 / 8 = 12.5 as a BigDecimal. compareTo ignores scale.
        assertEquals(0, new BigDecimal("12.5").compareTo((BigDecimal) DefaultGroovyMethods.div('d', 8)));
        // 'a' is 97, and 97 intdiv 3 = 32.
        assertEquals(32, DefaultGroovyMethods.intdiv('a', 3));
        assertEquals(3L, DefaultGroovyMethods.intdiv(7L, 2));
        // A char plus an int gives the Integer 98, not a char.
        assertEquals(98, DefaultGroovyMethods.plus('a', 1));
        assertEquals(1, DefaultGroovyMethods.minus('b', 'a'));
        // 1.25 × 2.0 gives the Double 2.5.
        assertEquals(2.5, DefaultGroovyMethods.multiply(new BigDecimal("1.25"), 2.0));
        // Characters compare by code, so 'a' equals 97L.
        assertEquals(0, DefaultGroovyMethods.compareTo('a', 97L));
        assertTrue(DefaultGroovyMethods.compareTo(new BigDecimal("1.5"), 'a') < 0);
        assertTrue(DefaultGroovyMethods.compareTo('a', 'b') < 0);
        // The comparison is numeric across types, so 2 equals 2.0.
        assertEquals(0, DefaultGroovyMethods.compareTo(2, 2.0));
        // 6 | 3 = 7 as a Long, and 6 ^ 3 = 5 as a BigInteger. A floating receiver has no bitwise
        // and.
        assertEquals(7L, DefaultGroovyMethods.or(6L, 3));
        assertEquals(BigInteger.valueOf(5), DefaultGroovyMethods.xor(BigInteger.valueOf(6), 3));
        assertThrows(UnsupportedOperationException.class, () -> DefaultGroovyMethods.and(1.5, 1));
        assertEquals(1.5f, DefaultGroovyMethods.next(0.5f));
        assertEquals(-2L, DefaultGroovyMethods.unaryMinus(2L));
        // Negating 0.0 gives -0.0, which Double.equals tells apart from 0.0.
        assertEquals(Double.valueOf(-0.0), DefaultGroovyMethods.unaryMinus(0.0));
    }

    @Test
    void nullBoxedValuesAreFalse() {
        // Each null boxed receiver gives false instead of throwing.
        assertFalse(DefaultGroovyMethods.asBoolean((Boolean) null));
        assertFalse(DefaultGroovyMethods.asBoolean((Character) null));
        assertFalse(DefaultGroovyMethods.asBoolean((Double) null));
        assertFalse(DefaultGroovyMethods.asBoolean((Float) null));
        assertFalse(DefaultGroovyMethods.asBoolean((AtomicBoolean) null));
    }

    @Test
    void uptoDowntoAndStepInBothDirections() {
        List<Object> seen = new ArrayList<>();
        // From 1.5f, stepping by 1 gives 1.5 and 2.5, because 3.5 would pass 3.
        DefaultGroovyMethods.upto(1.5f, (Number) 3, adder(seen));
        DefaultGroovyMethods.downto(BigInteger.valueOf(3), 2, adder(seen));
        // step excludes its end: 10 and 7 but not 4, and 0 and 0.5 but not 1.
        DefaultGroovyMethods.step(10, 4, -3, adder(seen));
        DefaultGroovyMethods.step(0, 1, new BigDecimal("0.5"), adder(seen));
        assertEquals(Arrays.asList(1.5f, 2.5f, BigInteger.valueOf(3), BigInteger.valueOf(2), 10, 7,
                0, new BigDecimal("0.5")), seen);
        // An end on the wrong side of the start, a step against the direction of travel, or a zero
        // step throws.
        assertThrows(IllegalArgumentException.class, () -> DefaultGroovyMethods.upto(3L, (Number) 2, adder(seen)));
        assertThrows(IllegalArgumentException.class, () -> DefaultGroovyMethods.downto(1.0, (Number) 2, adder(seen)));
        assertThrows(IllegalArgumentException.class, () -> DefaultGroovyMethods.step(1, 5, -1, adder(seen)));
        assertThrows(IllegalArgumentException.class, () -> DefaultGroovyMethods.step(1, 5, 0, adder(seen)));
        // Still 8, so the failing calls added nothing.
        assertEquals(8, seen.size());
    }

    @Test
    void metaMethodsThatOverrideIsValidMethodCoerceTheirArgument() throws Exception {
        // Each row gives a generated class name, a receiver, an argument and the expected result
        // of doMethodInvoke.
        Object[][] cases = {
            {"DgmClosure1033", 7, 2, 3}, {"DgmClosure1067", 7, 7, false}, {"DgmClosure1142", -7, 4, 1},
            {"DgmClosure1229", -7, 4, -3}, {"DgmClosure1251", -8, 1, -4}, {"DgmClosure1253", -8, 28, 15},
            {"DgmClosure1471", 6, 3, 5}, {"DgmClosure606", 6, 3, 2}, {"dgm$1156", 6, 3, 7}, {"dgm$763", 1, 2.5, -1},
            {"dgm$1146", new BigDecimal("1.5"), 2, 3.0}, {"dgm$1147", new BigDecimal("1.5"), 3, new BigDecimal("4.5")},
        };
        for (Object[] c : cases) {
            // Two classes declare a Double or BigInteger parameter, and all others declare Number.
            Class<?> parameter = c[0].equals("dgm$1146") ? Double.class : c[0].equals("dgm$1147") ? BigInteger.class : Number.class;
            GeneratedMetaMethod method = (GeneratedMetaMethod) Class.forName("org.codehaus.groovy.runtime." + c[0])
                    .getConstructor(String.class, CachedClass.class, Class.class, Class[].class)
                    .newInstance("m", new CachedClass(Number.class), Object.class, new Class[] {parameter});
            // null means no argument types and is accepted. Integer can be coerced and is
            // accepted, but String cannot.
            assertTrue(method.isValidMethod(null), (String) c[0]);
            assertTrue(method.isValidMethod(new Class[] {Integer.class}), (String) c[0]);
            assertFalse(method.isValidMethod(new Class[] {String.class}), (String) c[0]);
            assertEquals(c[3], method.doMethodInvoke(c[1], new Object[] {c[2]}), (String) c[0]);
            // For non-Number parameters, invoke skips coercion, so the raw argument fails the cast
            // that doMethodInvoke avoided above.
            if (parameter != Number.class) {
                assertThrows(ClassCastException.class, () -> method.invoke(c[1], new Object[] {c[2]}));
            }
        }
    }

    @Test
    void objectReceiversReadNoFurtherThanNeeded() {
        List<Object> seen = new ArrayList<>();
        // Finding 2 at index 1 stops the reading, so 3 never passes peek. Likewise next on the
        // iterator reads only 5, so seen is 1, 2, 5.
        assertEquals(1, DefaultGroovyMethods.findIndexOf((Object) Stream.of(1, 2, 3).peek(seen::add), 0, new Closure<Object>(null) {
            public Object doCall(Object x) {
                return x.equals(2);
            }
        }));
        assertEquals(5, DefaultGroovyMethods.iterator(Stream.of(5, 6, 7).peek(seen::add)).next());
        assertEquals(Arrays.asList(1, 2, 5), seen);
    }

    @Test
    void asTypeToAnInterfaceFromAClosureAndFromAMap() {
        Closure<Object> answer = new Closure<Object>(null) {
            public Object doCall() {
                return "closure";
            }
        };
        // A closure with no parameters is coerced to Supplier, and get calls it.
        assertEquals("closure", ((Supplier) DefaultGroovyMethods.asType(answer, Supplier.class)).get());
        // A map from method name to closure also implements the interface.
        Object fromMap = DefaultGroovyMethods.asType((Map) Collections.singletonMap("get", new Closure<Object>(null) {
            public Object doCall() {
                return "map";
            }
        }), Supplier.class);
        assertEquals("map", ((Supplier) fromMap).get());
        // The string "3" converts to the Integer 3.
        assertEquals(3, DefaultGroovyMethods.asType((Object) "3", Integer.class));
    }

    @Test
    void propertiesReadAndWrittenThroughTheMetaClass() {
        Person person = new Person();
        MetaProperty name = DefaultGroovyMethods.hasProperty(person, "name");
        assertEquals(String.class, name.getType());
        name.setProperty(person, "Ada");
        assertEquals("Ada", person.getName());
        // The Long 36 is coerced to the int field, so reading it back gives the Integer 36.
        DefaultGroovyMethods.putAt(person, "age", 36L);
        assertEquals(36, DefaultGroovyMethods.getAt(person, "age"));
        assertNull(DefaultGroovyMethods.hasProperty(person, "height"));
        assertEquals("Ada", DefaultGroovyMethods.getProperties(person).get("name"));
        // An unknown name gives null from hasProperty but throws IllegalArgumentException from
        // getAt.
        assertThrows(IllegalArgumentException.class, () -> DefaultGroovyMethods.getAt(person, "height"));
    }

    @Test
    void methodAddedThroughMetaClassIsFoundByRespondsTo() {
        Person person = new Person();
        person.setName("Bo");
        assertTrue(DefaultGroovyMethods.respondsTo(person, "describe").isEmpty());
        // Inside the closure the delegate is the metaclass, where describe is registered. Inside
        // describe the delegate is the receiving Person.
        MetaClass metaClass = DefaultGroovyMethods.metaClass(person, new Closure<Object>(null) {
            public Object doCall(Object mc) {
                ((MetaClass) getDelegate()).registerInstanceMethod("describe", new Closure<Object>(null) {
                    public Object doCall(Object prefix) {
                        return prefix + ((Person) getDelegate()).getName();
                    }
                });
                return null;
            }
        });
        assertSame(metaClass, DefaultGroovyMethods.getMetaClass(person));
        // A String argument type matches describe's single parameter, but two arguments do not.
        assertEquals(1, DefaultGroovyMethods.respondsTo(person, "describe", new Object[] {String.class}).size());
        assertTrue(DefaultGroovyMethods.respondsTo(person, "describe", new Object[] {1, 2}).isEmpty());
        assertEquals("Mr Bo", metaClass.invokeMethod(person, "describe", new Object[] {"Mr "}));
        // Another Person keeps the old metaclass, so the change applies to this one instance.
        assertTrue(DefaultGroovyMethods.respondsTo(new Person(), "describe").isEmpty());
        assertEquals(1, DefaultGroovyMethods.respondsTo(person, "setName").size());

        List<Object> list = new ArrayList<>(Arrays.asList(1));
        MetaClass own = DefaultGroovyMethods.metaClass(list, adder(new ArrayList<>()));
        // An equal list does not share the metaclass, and after add changes the list's hash it is
        // still found. So the metaclass follows the object's identity, not its equality.
        assertNotSame(own, DefaultGroovyMethods.getMetaClass(new ArrayList<>(Arrays.asList(1))));
        list.add(2);
        assertSame(own, DefaultGroovyMethods.getMetaClass(list));
    }

    @Test
    void categoryMethodsAreSeenInsideUseOnly() {
        Closure<Object> body = new Closure<Object>(null) {
            public Object doCall() {
                assertEquals(1, DefaultGroovyMethods.respondsTo("ab", "shout", new Object[] {Integer.class}).size());
                // Inside use, this resolves to Shouting.shout("ab", 2), which gives "AB" twice.
                return DefaultGroovyMethods.getMetaClass("ab").invokeMethod("ab", "shout", new Object[] {2});
            }
        };
        assertEquals("ABAB", DefaultGroovyMethods.use(this, Shouting.class, body));
        // The array form takes the category classes followed by the closure last.
        assertEquals("ABAB", DefaultGroovyMethods.use(this, new Object[] {Shouting.class, body}));
        assertTrue(DefaultGroovyMethods.respondsTo("ab", "shout").isEmpty());
        assertThrows(IllegalArgumentException.class,
                () -> DefaultGroovyMethods.getMetaClass("ab").invokeMethod("ab", "shout", new Object[] {2}));
        // An array holding only the closure, with no category class, is rejected.
        assertThrows(IllegalArgumentException.class, () -> DefaultGroovyMethods.use(this, new Object[] {body}));
    }

    @Test
    void mixinsTraitsAndMethodClosures() {
        // Adds Greeter's methods to every Person through the class's metaclass.
        DefaultGroovyMethods.mixin(Person.class, Greeter.class);
        Person person = new Person();
        person.setName("Cy");
        assertEquals("hello you", DefaultGroovyMethods.getMetaClass(person).invokeMethod(person, "greet", new Object[] {"you"}));
        assertEquals(1, DefaultGroovyMethods.respondsTo(person, "greet").size());

        // The returned object implements Named and answers getName from person.
        Named named = (Named) DefaultGroovyMethods.withTraits(person, new Class[] {Named.class});
        assertEquals("Dr. Cy", named.title());

        // A MethodClosure on a class calls the instance method on the given receiver, so "cy"
        // becomes "CY". For the static valueOf, the receiver 7 becomes the argument.
        assertEquals("CY", DefaultGroovyMethods.withMethodClosure("cy", new MethodClosure(String.class, "toUpperCase")));
        assertEquals("7", DefaultGroovyMethods.withMethodClosure(7, new MethodClosure(String.class, "valueOf")));
        // Bound to the instance "cy", the closure takes "y" as the argument to endsWith.
        assertEquals(true, DefaultGroovyMethods.withMethodClosure("y", new MethodClosure("cy", "endsWith")));
    }
}
