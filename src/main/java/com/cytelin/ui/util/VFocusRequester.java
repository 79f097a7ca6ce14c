/*
 * Delays focus requests by 50 ms on one shared Swing timer, so a newer request cancels one still
 * pending. When the timer fires, focus is requested or passed on only if the owner recorded in
 * GlobalFocusMonitor shares a top-level Window with the component.
 */
package com.cytelin.ui.util;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Focus request utility to be used for transient focus requests.
 * The request is carried out after a short delay and only if the component
 * is in the same window as the current focus owner.
 */
public class VFocusRequester {
    /**
     * Both entry points stop and replace this, so at most one delayed request is pending.
     */
    static Timer timer = null;

    private static class DelayFocusHandler implements ActionListener {
        private Component component;

        private boolean transfer;

        public DelayFocusHandler( Component comp, boolean transfer ) {
            this.component = comp;
            this.transfer = transfer;
        }

        public void actionPerformed( ActionEvent event ) {
            Component focusComp = GlobalFocusMonitor.getFocusOwner();
            Window focusWindow = getParentWindow( focusComp );
            Window compWindow = getParentWindow( component );
            if ( focusWindow != null && compWindow != null && focusWindow.equals( compWindow ) ) {
                if ( transfer ) {
                    component.transferFocus();
                }
                else {
                    component.requestFocus();
                }
            }
        }
    }

    public static void requestFocus( Component comp ) {
        if ( comp == null ) {
            return;
        }
        if ( timer != null && timer.isRunning() ) {
            timer.stop();
        }
        timer = new Timer( 50, new DelayFocusHandler( comp, false ) );

        // This records comp as focus owner before the timer starts, so the later window check
        // compares comp's window with itself unless another owner is recorded meanwhile.
        GlobalFocusMonitor.requestWindowFocus( comp );

        timer.setRepeats( false );
        timer.start();
    }

    public static void transferFocus( Component comp ) {
        if ( comp == null ) {
            return;
        }
        if ( timer != null && timer.isRunning() ) {
            timer.stop();
        }
        // No owner is recorded here, so the transfer happens only if the last recorded owner
        // already shares the component's window.
        timer = new Timer( 50, new DelayFocusHandler( comp, true ) );
        timer.setRepeats( false );
        timer.start();
    }

    private static Window getParentWindow( Component comp ) {
        Component ownerFrame = comp;
        while ( ownerFrame != null && !( ownerFrame instanceof Window ) ) ownerFrame = ownerFrame.getParent();
        return (Window) ownerFrame;
    }

}
