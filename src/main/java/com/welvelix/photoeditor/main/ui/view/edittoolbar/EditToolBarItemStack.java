package com.welvelix.photoeditor.main.ui.view.edittoolbar;

import com.welvelix.photoeditor.main.ui.activity.EditToolBarListener;

import java.util.Stack;

/**
 * A Stack that reports each push and pop to the set listener. With no listener set, it behaves as
 * a plain Stack.
 */
public class EditToolBarItemStack<E> extends Stack<E> {
    private DataChangeListener<E> mDataChangeListener;

    /**
     * Removes the object at the top of this stack and returns that object as the value of this function.
     *
     * @return The object at the top of this stack (the last item of the {@code Vector} object).
     * @throws java.util.EmptyStackException if this stack is empty.
     */
    @Override
    public synchronized E pop() {
        // On an empty stack, super.pop throws before the listener is called, so an empty pop is
        // never reported.
        E obj = super.pop();
        // The listener must also implement EditToolBarListener; otherwise this cast throws
        // ClassCastException.
        if (mDataChangeListener != null) {
            ((EditToolBarListener) mDataChangeListener).logEditModeChange(obj, "pop");
        }
        return obj;
    }

    /**
     * Pushes an item onto the top of this stack and notifies the listener.
     */
    @Override
    public E push(E object) {
        E e = super.push(object);
        if (mDataChangeListener != null) {
            ((EditToolBarListener) mDataChangeListener).logEditModeChange(e, "push");
        }
        return e;
    }

    public void setDataChangeListener(DataChangeListener<E> dataChangeListener) {
        this.mDataChangeListener = dataChangeListener;
    }

    public interface DataChangeListener<E> {
    }
}
