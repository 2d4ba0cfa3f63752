/*
 * Holds the outcome of a computation as one of three variants: a present value, an empty result,
 * or a failure carrying an exception. Factory methods such as of, from and success pick the
 * variant, turning null values, false predicates and thrown exceptions into empty or failure
 * results instead of letting them escape. map, flatMap and filter chain work on a present value
 * and pass empty and failure results through, while getOrElse, getOr and getOrThrow extract the
 * value at the end. FailureResult extends EmptyResult, so it inherits the empty behaviour for
 * forEach, get and isPresent and overrides the rest to keep its exception.
 */
package com.welvelix.photoeditor.common.utils;

import androidx.arch.core.util.Function;
import androidx.core.util.Consumer;
import androidx.core.util.Supplier;

import java.io.Serializable;

/**
 * The private constructor limits subclasses to the nested variants.
 */
public abstract class Result<V> implements Serializable {

    /**
     * One shared instance serves every type parameter because it holds no value; empty() hands it
     * out through an unchecked cast.
     */
    private static final EmptyResult empty = new EmptyResult();

    private Result() {
    }

    /**
     * Turns a plain function into one over results, with exceptions caught and wrapped as
     * failures. For example, lifting String::length maps success("abc") to success(3) and leaves
     * empty as empty.
     */
    public static <A, B> Function<Result<A>, Result<B>> lift(Function<A, B> function) {
        return result -> {
            try {
                return result.map(function);
            } catch (Exception e) {
                return failure(e);
            }
        };
    }

    public static <V> Result<V> empty() {
        return (Result<V>) empty;
    }

    /**
     * A checked exception is wrapped in an IllegalStateException with the same message, while the
     * RuntimeException overload below stores it unchanged. Which overload runs depends on the
     * static type at the call site.
     */
    public static <V> Result<V> failure(Exception exception) {
        return new FailureResult(exception);
    }

    public static <V> Result<V> failure(RuntimeException exception) {
        return new FailureResult(exception);
    }

    public static <V> Result<V> failure(String message) {
        return new FailureResult(message);
    }

    /**
     * A null from the supplier yields empty, and a thrown exception yields a failure whose message
     * includes the original one.
     */
    public static <V> Result<V> from(Supplier<V> valueSupplier) {
        V value = null;
        try {
            value = valueSupplier.get();
            return Result.of(value);
        } catch (Exception e) {
            return failure(new IllegalStateException(String.format("Exception while evaluating value supplier: %s", e.getMessage()), e));
        }
    }

    public static <V> Result<V> from(Function<V, Boolean> predicate, Supplier<V> valueSupplier) {
        V value = null;
        try {
            value = valueSupplier.get();
            return Result.of(predicate, value);
        } catch (Exception e) {
            return failure(new IllegalStateException(String.format("Exception while evaluating value supplier: %s", e.getMessage()), e));
        }
    }

    /**
     * Here a supplier exception is reported only through errorMessage, and a false predicate gives
     * a failure with errorMessage formatted against the value.
     */
    public static <V> Result<V> from(Function<V, Boolean> predicate, Supplier<V> valueSupplier, String errorMessage) {
        V value;
        try {
            value = valueSupplier.get();
        } catch (Exception e) {
            return failure(String.format("Exception while evaluating value supplier: %s", errorMessage));
        }
        return Result.of(predicate, value, errorMessage);
    }

    public static <V> Result<V> from(Supplier<V> valueSupplier, String errorMessage) {
        V value = null;
        try {
            value = valueSupplier.get();
            return Result.of(value, errorMessage);
        } catch (Exception e) {
            return failure(new IllegalStateException(String.format("Exception while evaluating value supplier: %s", e.getMessage()), e));
        }
    }

    public static <V> Result<V> of(V value) {
        return value != null ? success(value) : empty();
    }

    /**
     * Unlike of(value), a null value becomes a failure carrying errorMessage rather than empty.
     */
    public static <V> Result<V> of(V value, String errorMessage) {
        return value != null ? success(value) : failure(errorMessage);
    }

    public static <V> Result<V> of(Function<V, Boolean> predicate, V value) {
        try {
            return predicate.apply(value) ? success(value) : empty();
        } catch (Exception e) {
            return failure(new IllegalStateException(String.format("Exception while evaluating predicate: %s", e.getMessage()), e));
        }
    }

    public static <V> Result<V> of(Function<V, Boolean> predicate, V value, String errorMessage) {
        try {
            // errorMessage is used as a format string with the value as its argument, so "bad size
            // %s" with 0 gives "bad size 0".
            return predicate.apply(value) ? success(value) : failure(String.format(errorMessage, value));
        } catch (Exception e) {
            return failure(String.format("Exception while evaluating predicate: %s", String.format(errorMessage, value)));
        }
    }

    /**
     * There is no null check: success(null) makes a present result holding null, which of(value)
     * would have turned into empty.
     */
    public static <V> Result<V> success(V value) {
        return new SuccessResult(value);
    }

    public boolean exists(Function<V, Boolean> predicate) {
        // True only for a present value that passes. Empty and failure fall back to false, and a
        // throwing predicate becomes a failure, so it also gives false.
        return map(predicate).getOrElse(false);
    }

    public Result<V> filter(Function<V, Boolean> predicate) {
        // A predicate that throws is caught by SuccessResult.flatMap and becomes a failure; a
        // false predicate gives empty.
        return flatMap(v -> predicate.apply(v) ? success(v) : empty());
    }

    public abstract <U> Result<U> flatMap(Function<V, Result<U>> function);

    public abstract void forEach(Consumer<V> consumer);

    public abstract Result<Exception> forEachOrException(Consumer<V> consumer);

    public abstract void forEachOrThrow(Consumer<V> consumer);

    public abstract V get();

    public abstract V getOr(Supplier<V> defaultValue);

    public abstract V getOrElse(V defaultValue);

    public abstract V getOrThrow() throws Exception;

    public abstract boolean isEmpty();

    public abstract boolean isError();

    public abstract boolean isPresent();

    public abstract <U> Result<U> map(Function<V, U> function);

    public Result<V> orElse(Supplier<Result<V>> alternative) {
        // Mapping to this keeps a present result as itself. Empty and failure come out of map
        // unchanged in kind, and their getOr then calls the alternative.
        return this.map((V v) -> this).getOr(alternative);
    }

    /**
     * Represents no value and no error: operations do nothing or return empty or the given
     * default, isEmpty reports true, get returns null and getOrThrow throws.
     */
    public static class EmptyResult<V> extends Result<V> {
        @Override
        public <U> Result<U> flatMap(Function<V, Result<U>> function) {
            return Result.empty();
        }

        @Override
        public void forEach(Consumer<V> consumer) {
            //nothing
        }

        @Override
        public Result<Exception> forEachOrException(Consumer<V> consumer) {
            return Result.empty();
        }

        @Override
        public void forEachOrThrow(Consumer<V> consumer) {
            //nothing
        }

        @Override
        public V getOr(Supplier<V> defaultValue) {
            return defaultValue.get();
        }

        @Override
        public V getOrElse(V defaultValue) {
            return defaultValue;
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public boolean isError() {
            return false;
        }

        @Override
        public boolean isPresent() {
            return false;
        }

        @Override
        public <U> Result<U> map(Function<V, U> function) {
            return Result.empty();
        }

        @Override
        public V get() {
            return null;
        }

        @Override
        public V getOrThrow() throws Exception {
            throw new IllegalStateException("empty value!");
        }
    }

    /**
     * Inherits forEach, get and isPresent from EmptyResult, so a failure also ignores consumers,
     * returns null from get and is not present. Unlike empty, isEmpty is false and isError is
     * true.
     */
    public static final class FailureResult<V> extends Result.EmptyResult<V> {
        private final RuntimeException exception;

        public FailureResult(Exception exception) {
            // Keeps the original as the cause so its stack trace survives the wrapping.
            this.exception = new IllegalStateException(exception.getMessage(), exception);
        }

        public FailureResult(RuntimeException exception) {
            this.exception = exception;
        }

        public FailureResult(String errorMessage) {
            this.exception = new IllegalStateException(errorMessage);
        }

        public <U> Result<U> flatMap(Function<V, Result<U>> function) {
            // Propagates the same exception object, which the RuntimeException overload of failure
            // stores without wrapping it again.
            return Result.failure(this.exception);
        }

        public Result<Exception> forEachOrException(Consumer<V> consumer) {
            // The exception becomes the value, so callers can handle it with the usual
            // present-value methods.
            return Result.success(this.exception);
        }

        public void forEachOrThrow(Consumer<V> consumer) {
            throw this.exception;
        }

        public V getOr(Supplier<V> defaultValue) {
            return defaultValue.get();
        }

        public V getOrElse(V defaultValue) {
            return defaultValue;
        }

        public boolean isEmpty() {
            return false;
        }

        public boolean isError() {
            return true;
        }

        public <U> Result<U> map(Function<V, U> function) {
            return Result.failure(this.exception);
        }

        public V getOrThrow() throws Exception {
            throw this.exception;
        }
    }

    public static final class SuccessResult<V> extends Result<V> {
        /**
         * May hold null when created through success directly.
         */
        private final V value;

        public SuccessResult(V value) {
            this.value = value;
        }

        public <U> Result<U> flatMap(Function<V, Result<U>> function) {
            try {
                // Whatever result the function returns is passed on as is; only a thrown exception
                // is converted into a failure.
                return function.apply(this.value);
            } catch (Exception e) {
                return Result.failure(e);
            }
        }

        public void forEach(Consumer<V> consumer) {
            // Exceptions from the consumer are not caught here or in the two methods below.
            consumer.accept(this.value);
        }

        public Result<Exception> forEachOrException(Consumer<V> consumer) {
            consumer.accept(this.value);
            // Empty after running the consumer signals that no exception was captured.
            return Result.empty();
        }

        public void forEachOrThrow(Consumer<V> consumer) {
            consumer.accept(this.value);
        }

        public V getOr(Supplier<V> defaultValue) {
            return this.value;
        }

        public V getOrElse(V defaultValue) {
            return this.value;
        }

        public boolean isEmpty() {
            return false;
        }

        public boolean isError() {
            return false;
        }

        public boolean isPresent() {
            return true;
        }

        public <U> Result<U> map(Function<V, U> function) {
            try {
                // A function returning null gives a present result holding null, not empty.
                return Result.success(function.apply(this.value));
            } catch (Exception e) {
                return Result.failure(e);
            }
        }

        public V get() {
            return this.value;
        }

        public V getOrThrow() {
            return this.value;
        }
    }
}
