/*
 * Extension properties that convert between Kotlin class references and Java Class objects.
 * javaObjectType gets the underlying Java class by casting to ClassBasedDeclarationContainer and
 * swaps any primitive class for its wrapper class. kotlinClass goes the other way through
 * Reflection.getOrCreateKotlinClass.
 */
package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/**
 * Returns the Java class of this class, using the boxed class for primitive types.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        // A KClass that is not a ClassBasedDeclarationContainer makes this cast throw
        // ClassCastException.
        val result = (this as ClassBasedDeclarationContainer).jClass

        if (result.isPrimitive) {
            // For example, Int::class has jClass "int", so this returns java.lang.Integer.
            when (result.name) {
                "double" -> return java.lang.Double::class.java as Class<T>
                "int" -> return java.lang.Integer::class.java as Class<T>
                "byte" -> return java.lang.Byte::class.java as Class<T>
                "char" -> return java.lang.Character::class.java as Class<T>
                "long" -> return java.lang.Long::class.java as Class<T>
                "void" -> return java.lang.Void::class.java as Class<T>
                "boolean" -> return java.lang.Boolean::class.java as Class<T>
                "float" -> return java.lang.Float::class.java as Class<T>
                "short" -> return java.lang.Short::class.java as Class<T>
            }
        }

        // Classes that are not primitive come back unchanged; for example, String::class yields
        // java.lang.String.
        return result as Class<T>
    }

/**
 * Returns the Kotlin class for this Java class.
 */
@Suppress("UNCHECKED_CAST")
val <T : Any> Class<T>.kotlinClass: KClass<T>
    get() = Reflection.getOrCreateKotlinClass(this) as KClass<T>
