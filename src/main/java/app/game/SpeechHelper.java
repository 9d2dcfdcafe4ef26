/*
 * Wraps the platform text-to-speech engine for static callers. checkTtsData starts a data-check
 * activity, and its result, routed through OnActivityResult, either creates the engine or opens
 * another activity. Once the engine reports success, onInit maps its language to a code and passes
 * that code to native s. speak and stopSpeaking need both a constructed instance and a created
 * engine.
 */
package app.game;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import app.bluetooth.NetworkUtil;

public class SpeechHelper
  implements TextToSpeech.OnInitListener
{
  private static final int REQUEST_CODE = 80515;
  private static int lastLanguageCode;
  private static SpeechHelper instance;
  private Activity activity;
  private TextToSpeech tts;
  
  public SpeechHelper(Activity activity)
  {
    this.activity = activity;
    instance = this;
  }
  
  public static void stopSpeaking()
  {
    instance.tts.stop();
  }
  
  private static native void s(int language);
  
  public static void checkTtsData()
  {
    Intent intent = new Intent();
    intent.setAction(NetworkUtil.xorDecode(""));
    instance.activity.startActivityForResult(intent, REQUEST_CODE);
  }
  
  public static void speak(String text)
  {
    // QUEUE_ADD appends to pending speech rather than cutting it off.
    instance.tts.speak(text, TextToSpeech.QUEUE_ADD, null);
  }
  
  public boolean OnActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (requestCode == REQUEST_CODE) {
      if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS)
      {
        this.tts = new TextToSpeech(this.activity, this);
      }
      else
      {
        // When the check fails, a different activity is started and no engine is created.
        Intent intent = new Intent();
        intent.setAction(NetworkUtil.xorDecode(""));
        this.activity.startActivity(intent);
      }
    }
    // Claims every result with this request code, whatever its outcome.
    return requestCode == REQUEST_CODE;
  }
  
  @Override
  public void onInit(int status)
  {
    if (status == TextToSpeech.SUCCESS)
    {
      String language = this.tts.getLanguage().toString();
      // An empty language name gives 104, two specific names give 116 and 115, and anything else
      // gives 101; 116, 115 and 101 are also the values GameView picks from the locale.
      if (language.equals(""))
      {
        lastLanguageCode = 104;
      }
      else if (language.equals(ProxyServer.xorDecode("")))
      {
        lastLanguageCode = 116;
      }
      else if (language.equals(NetworkUtil.xorDecode("")))
      {
        lastLanguageCode = 115;
      }
      else
      {
        lastLanguageCode = 101;
      }
      s(lastLanguageCode);
    }
  }
}
