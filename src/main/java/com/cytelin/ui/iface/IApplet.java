/*
 * Declares the applet contract on top of IPanel, with signatures matching java.applet.Applet.
 * Callers can reach the applet's context, parameters, images and audio, and drive its life cycle.
 */
package com.cytelin.ui.iface;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.net.URL;

/**
 * <p>Title: Applet</p>
 * <p>Description: Applet</p>
 */
public interface IApplet extends IPanel {

  void setStub(AppletStub stub);

  boolean isActive();

  URL getDocumentBase();

  URL getCodeBase();

  String getParameter(String name);

  AppletContext getAppletContext();

  void showStatus(String msg);

  Image getImage(URL url);

  Image getImage(URL url, String name);

  AudioClip getAudioClip(URL url);

  AudioClip getAudioClip(URL url, String name);

  String getAppletInfo();

  String[][] getParameterInfo();

  void play(URL url);

  void play(URL url, String name);

  /**
   * In the Applet life cycle, init runs once, start and stop may alternate many times, and destroy
   * runs once at the end.
   */
  void init();

  void start();

  void stop();

  void destroy();
}
