/*
 * Fragment base that inflates its view through a generated binding class found by reflection on
 * the subclass's type argument. onCreateView walks the generic superclass chain for a ViewBinding
 * type, or else a ViewDataBinding type, and calls that class's static inflate. It keeps the result
 * in binding and returns its root. onDestroyView unbinds data bindings.
 */
package ui.binding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BindingFragment<B> extends Fragment {
    public B binding;


    /**
     * Walks the superclass chain. At a parameterized type the first argument assignable to target
     * is returned; otherwise the search continues from the raw class's own generic superclass, and
     * reaching Object returns null. A subclass of BindingFragment<FooBinding> resolves FooBinding
     * on the first step.
     */
    public static <T> Class<? extends T> findBindingClass(Type type, Class<T> target) {
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            for (Type type1 : parameterizedType.getActualTypeArguments()) {
                if (type1 instanceof Class<?>) {
                    Class<?> typeArgument = (Class<?>) type1;
                    if (target.isAssignableFrom(typeArgument)) {
                        return (Class<? extends T>) typeArgument;
                    }
                } else {
                    // A type variable or wildcard argument stops the search here, even if a later
                    // argument would match.
                    throw new IllegalStateException("typeArgument is not a Class");
                }
            }
            Type genericSuperclass = parameterizedType.getRawType();
            if (genericSuperclass.equals(Object.class)) {
                return null;
            }

            return findBindingClass(genericSuperclass, target);
        }

        if (type instanceof Class<?>) {
            if (type.equals(Object.class)) {
                return null;
            }
            Type genericSuperclass = ((Class<?>) type).getGenericSuperclass();
            return findBindingClass(genericSuperclass, target);
        }

        // Reached for a null superclass, which getGenericSuperclass returns for interfaces, and
        // for any other Type kind.
        throw new IllegalStateException("type is not ParameterizedType or Class!");
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // ViewBinding is looked up first; ViewDataBinding only when no argument matches
            // ViewBinding.
            Class<? extends ViewBinding> clazz4ViewBinding = findBindingClass(getClass().getGenericSuperclass(), ViewBinding.class);
            Class<? extends ViewDataBinding> clazz4ViewDataBinding;
            if (clazz4ViewBinding == null) {
                clazz4ViewDataBinding = findBindingClass(getClass().getGenericSuperclass(), ViewDataBinding.class);
            } else {
                clazz4ViewDataBinding = null;
            }
            Method method;
            if (clazz4ViewDataBinding != null) {
                method = clazz4ViewDataBinding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            } else if (clazz4ViewBinding != null) {
                method = clazz4ViewBinding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            } else {
                throw new IllegalStateException("not find parameterized type extends ViewBinding or ViewDataBinding");
            }

            // The static inflate is invoked with a null receiver; false leaves attaching the root
            // to the fragment framework. It uses the fragment's getLayoutInflater rather than the
            // inflater argument.
            binding = (B) method.invoke(null, getLayoutInflater(), container, false);
        } catch (Exception e) {
            // Reflection failures, including a missing inflate method, surface here with the cause
            // attached.
            throw new RuntimeException("Something wrong when create Binding:", e);
        }

        // Only a ViewBinding result yields a root view; anything else fails here.
        if (binding instanceof ViewBinding) {
            return ((ViewBinding) binding).getRoot();
        } else {
            throw new RuntimeException("binding is null!");
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // binding is not cleared after unbind, so it still refers to the old views after this
        // point.
        if (binding instanceof ViewDataBinding) {
            ((ViewDataBinding) binding).unbind();
        }
    }

}
