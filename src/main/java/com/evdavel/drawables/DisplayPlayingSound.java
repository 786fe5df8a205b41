/*
 * Sound-playback screen drawn for a Joke owner, with a sound title, a centred play/pause button,
 * an animated sprite in both bottom corners, two ad banners and a back button. The owner calls
 * GetImages before draw, resetAllValues to reset the selection and start the animation timer, and
 * keyPressed or pointerReleased for input. DumpImages cancels the timer and drops the sprites.
 * CurrentSelection moves over TOP_ADVERT (0), the button (1) and BOTTOM_ADVERT (2), and OK on the
 * button toggles isPlaying and plays or stops SOUND_TO_BE_PLAYED. CurrentSelection, isPlaying and
 * SOUND_TO_BE_PLAYED are static and so shared by every instance.
 */
package com.evdavel.drawables;

import Main.Common;

import com.evdavel.essentials.Joke;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DisplayPlayingSound {

  Timer Animate;
  /**
   * Screen size is copied from Common when the object is created.
   */
  private int ScreenH = Common.DeviceH; // Screen Height
  private int ScreenW = Common.DeviceW; // Screen Width
  Joke joke;
  private Sprite spritePausePlay;
  Sprite spriteAnimation;
  /**
   * Six frames, matching the 3×2 grid that loadLolSprite cuts.
   */
  int animateArray[] = {0, 1, 2, 3, 4, 5};
  /**
   * Values 2 to 5 pick the title shown by drawAssets.
   */
  public static int SOUND_TO_BE_PLAYED = 0;
  /**
   * Only a true entry makes its banner row reachable in GetMinMaxSelecteion and clickable in
   * pointerReleased.
   */
  public boolean IsBannerAdPresent[] = {true, true};    // {Vertical,   Bottom}

  private int MinTravelingValue;
  private int MaxTravelingValue;
  private int MaxOnScreenItems = 1;
  private static int CurrentSelection = 1;

  public int TOP_ADVERT = 0;
  /**
   * Field order matters here: MaxOnScreenItems is already 1, so this is 2.
   */
  public int BOTTOM_ADVERT = MaxOnScreenItems + 1;

  /**
   * Shorter screen side in tempscreesx, longer in tempscreeny.
   */
  int tempscreesx, tempscreeny;
  public static boolean isPlaying = false;
  int startX, startY;

  public DisplayPlayingSound(Joke joke) {
    this.joke = joke;
    if (ScreenW < ScreenH) {
      tempscreesx = ScreenW;
      tempscreeny = ScreenH;
    } else {
      tempscreesx = ScreenH;
      tempscreeny = ScreenW;
    }
    // Ranges are fixed here from the banner flags; with both true the cursor spans 0 to 2.
    GetMinMaxSelecteion();
  }

  private void GetMinMaxSelecteion() {

    if (IsBannerAdPresent[0] == true) {
      MinTravelingValue = 0;
    } else {
      MinTravelingValue = 1;
    }
    if (IsBannerAdPresent[1] == true) {
      MaxTravelingValue = MaxOnScreenItems + 1;
    } else {
      MaxTravelingValue = MaxOnScreenItems;
    }
  }

  public void resetAllValues() {
    // Returns the cursor to the button and starts the timer, which does nothing if one is already
    // running.
    CurrentSelection = 1;
    isPlaying = false;
    startTimer();
  }

  public void GetImages() {
    spriteAnimation = loadLolSprite();
    spritePausePlay = loadPausePlay();
    // Both sprites must exist before draw, which dereferences them without checks.
    spriteAnimation.setFrameSequence(animateArray);
  }

  public void DumpImages() {
    // The animation timer stops before its sprite is dropped; resetAllValues starts a new one.
    if (Animate != null) {
      Animate.cancel();
      Animate = null;
    }
    spritePausePlay = null;
    spriteAnimation = null;
  }

  Sprite loadLolSprite() {
    int Tempx_ = 0;
    int Tempy_ = 0;

    int MaxCol_man1_ = 3;
    int MaxRow_man1_ = 2;
    try {
      // The cell is 20% of the width, rounded down to a multiple of the row count, e.g. 176 gives
      // 35, then 34, and a 102×68 image cut into 34×34 frames.
      Tempy_ = (int) (ScreenW * 0.20d);
      if (Tempy_ % MaxRow_man1_ != 0) {
        int Tempy1_ = (Tempy_ % MaxRow_man1_);
        Tempy_ = Tempy_ - Tempy1_;
      }
      Tempx_ = Tempy_ * MaxCol_man1_;
      Tempy_ = Tempy_ * MaxRow_man1_;
      Image Tempimage = Common.Resizer(Image.createImage("/images/game/anim_sprite.png"), Tempx_, Tempy_);
      return new Sprite(Tempimage, (Tempx_ / MaxCol_man1_), (Tempy_ / MaxRow_man1_));
    } catch (Exception e) {
      // Any failure returns null.
      return null;
    }
  }

  Sprite loadPausePlay() {

    int MaxCol_man1_ = 2;
    int MaxRow_man1_ = 1;
    try {

      // The cell is about 20.8% of the short side, e.g. 240 gives 50, and the image is 100×50 with
      // two 50×50 frames.
      int Tempx = (int) (tempscreesx * (0.25d / 1.2));
      int Tempy = (int) (tempscreesx * (0.25d / 1.2));
      Tempx = Tempx * MaxCol_man1_;
      Tempy = Tempy * MaxRow_man1_;
      if (Tempx % MaxCol_man1_ != 0) {
        int Tempx1 = (Tempx % MaxCol_man1_);
        Tempx = Tempx - Tempx1;
      }
      if (Tempy % MaxRow_man1_ != 0) {
        int Tempy1 = (Tempy % MaxRow_man1_);
        Tempy = Tempy - Tempy1;
      }

      Image Tempimage = Common.Resizer(Image.createImage("/images/game/play_pause.png"), Tempx, Tempy);
      return new Sprite(Tempimage, (Tempx / MaxCol_man1_), Tempy);
    } catch (Exception e) {
      return null;
    }
  }

  public void setSoundToBePlayed(int sound) {
    SOUND_TO_BE_PLAYED = sound;
  }

  public void draw(Graphics g) {
    drawAdvert(g);
    drawAssets(g);
    drawBackButton(g);
  }

  /** ========================================================================================== */
  /** ########################## DEFAULT ASSETS ############################################### */
  /** ========================================================================================== */
  // Sound title, play/pause button and the two animated sprites
  void drawAssets(Graphics g) {
    g.setFont(joke.font);
    g.setColor(25, 25, 25);
    // Codes 2 to 5 show SOUNDS[0] to SOUNDS[3], half a font height below the top banner; other
    // codes show no title.
    if (SOUND_TO_BE_PLAYED == 2) {
      g.drawString(Joke.SOUNDS[0], ScreenW / 2, joke.AppMidlet.AdHeight + joke.font.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
    } else if (SOUND_TO_BE_PLAYED == 3) {
      g.drawString(Joke.SOUNDS[1], ScreenW / 2, joke.AppMidlet.AdHeight + joke.font.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
    } else if (SOUND_TO_BE_PLAYED == 4) {
      g.drawString(Joke.SOUNDS[2], ScreenW / 2, joke.AppMidlet.AdHeight + joke.font.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
    } else if (SOUND_TO_BE_PLAYED == 5) {
      g.drawString(Joke.SOUNDS[3], ScreenW / 2, joke.AppMidlet.AdHeight + joke.font.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
    }

    int tempx = ScreenW / 2 - spritePausePlay.getWidth() / 2;
    int tempy = ScreenH / 2 - spritePausePlay.getHeight() / 2;

    if (CurrentSelection == 1) {
      g.setColor(25, 25, 25);
      // When the button row is selected, a square outline is drawn 2 px outside the button.
      g.drawRect(tempx - 2, tempy - 2, spritePausePlay.getWidth() + 2, spritePausePlay.getWidth() + 2);
    }
    // Frame 0 with a prompt when idle, frame 1 with "playing..." while isPlaying.
    if (isPlaying == false) {
      spritePausePlay.setFrame(0);
      spritePausePlay.setPosition(tempx, tempy);
      spritePausePlay.paint(g);
      g.drawString("Ok/Tap to play", ScreenW / 2, tempy + spritePausePlay.getHeight() + joke.font.getHeight() / 2,
          Graphics.HCENTER | Graphics.TOP);
    } else if (isPlaying == true) {
      spritePausePlay.setFrame(1);
      spritePausePlay.setPosition(tempx, tempy);
      spritePausePlay.paint(g);
      g.drawString("playing...", ScreenW / 2, tempy + spritePausePlay.getHeight() + joke.font.getHeight() / 2,
          Graphics.HCENTER | Graphics.TOP);
    }

    // One sprite is painted twice, bottom-left and bottom-right, 2 px above the bottom banner.
    spriteAnimation.setPosition(0, ScreenH - joke.AppMidlet.AdHeight - spriteAnimation.getHeight() - 2);
    spriteAnimation.paint(g);

    spriteAnimation.setPosition(ScreenW - spriteAnimation.getWidth(),
        ScreenH - joke.AppMidlet.AdHeight - spriteAnimation.getHeight() - 2);
    spriteAnimation.paint(g);
  }

  /** === ADVERT */
  public void drawAdvert(Graphics g) {

    // Both banner slots are drawn whatever the flags say; only the highlight follows
    // CurrentSelection.
    joke.AppMidlet.ShowAd(g, 0);
    joke.AppMidlet.ShowAd(g, 2);

    if (CurrentSelection == TOP_ADVERT) {
      g.drawImage(joke.AppMidlet.adSelected, 0, joke.AppMidlet.AdHeight, Graphics.TOP | Graphics.LEFT);
    } else if (CurrentSelection == BOTTOM_ADVERT) {
      g.drawImage(joke.AppMidlet.adSelected, 0, ScreenH - joke.AppMidlet.AdHeight, Graphics.BOTTOM | Graphics.LEFT);
    }
  }

  public void drawBackButton(Graphics g) {
    // The top-right anchor at ScreenH minus its height puts it in the bottom-right corner.
    g.drawImage(joke.AppMidlet.backButton, ScreenW, ScreenH - joke.AppMidlet.backButton.getHeight(),
        Graphics.TOP | Graphics.RIGHT);
  }

  /** ------------------------------------------------------------------------ */
  /** ====== == == == KEY ACTION PER-FORMERS ======== == == == == */
  public void keyPressed(int keyCode) {
    key(keyCode);
  }
  public void keyReleased(int keyCode) {}

  private void key(int keyCode) {
    switch (keyCode) {
    case Common.RIGHT_SOFT_KEY:
      gotoPreviosScreen();
      break;
    case Common.OK_KEY:
      HandleOk();
      break;
    case Common.RIGHT_KEY:
      rightArrow();
      break;
    case Common.LEFT_KEY:
      leftArrow();
      break;
    case Common.DOWN_KEY:
      HandleDOWN();
      break;
    case Common.UP_KEY:
      HandleUP();
      break;
    default:
      break;
    }
  }

  /** === NAVIGATION === */
  /* Up, Down, Left, Right */

  void HandleUP() {
    // Wraps around, e.g. Up from 0 goes to 2 when both banners are present.
    CurrentSelection--;
    if (CurrentSelection < MinTravelingValue) {
      CurrentSelection = MaxTravelingValue;
    }
  }

  void HandleDOWN() {
    CurrentSelection++;
    if (CurrentSelection > MaxTravelingValue) {
      CurrentSelection = MinTravelingValue;
    }
  }

  void HandleOk() {
    // Vibrates for every OK before acting.
    joke.AppMidlet.sound.vibrate(20);
    if (CurrentSelection == TOP_ADVERT) {
      Click_V_B_L_Advert();
    } else if (CurrentSelection == 1) {
      // Turning playback on plays the current sound, and turning it off stops it.
      isPlaying = !isPlaying;
      if (isPlaying == true) {
        joke.AppMidlet.sound.play(SOUND_TO_BE_PLAYED);
      } else if (isPlaying == false) {
        joke.AppMidlet.sound.stop(SOUND_TO_BE_PLAYED);
      }
    } else if (CurrentSelection == BOTTOM_ADVERT) {
      Click_B_V_L_Advert();
    }
  }

  /** === ACTIONS ON CLICk EVENT OF ADS === */
  public void Click_V_B_L_Advert() {
    joke.AppMidlet.ClickAd();
  }

  public void Click_B_V_L_Advert() {
    joke.AppMidlet.ClickAd();
  }

  void rightArrow() {
  }

  void leftArrow() {
  }

  /** ------------------------------------------------------------------------ */
  /** ====== == == == POINTER ACTION PER-FORMERS ======== == == == == */
  public void pointerPressed(int x, int y) {}

  public void pointerReleased(int x, int y) {
    // The back-button corner is tested first, so it wins over the bottom banner it overlaps.
    if (x > ScreenW - joke.AppMidlet.backButton.getWidth() && y > ScreenH - joke.AppMidlet.backButton.getHeight()) {
      gotoPreviosScreen();
    } else if (y < joke.AppMidlet.AdHeight && IsBannerAdPresent[0] == true) {
      Click_V_B_L_Advert();
      // A banner tap clicks the ad and also moves the selection onto that banner.
      CurrentSelection = TOP_ADVERT;
    } else if (y >= (ScreenH - joke.AppMidlet.AdHeight) && IsBannerAdPresent[1] == true) {
      Click_B_V_L_Advert();
      CurrentSelection = BOTTOM_ADVERT;
    } else {
      // Any other tap selects the button and toggles it as OK does.
      CurrentSelection = 1;
      HandleOk();
    }
  }

  protected void pointerDragged(int x, int y) {}

  private void doXY(int x, int y) {

  }

  /* Stops the sound and navigates back to the previous screen */

  private void gotoPreviosScreen() {
    // Stops the current sound, switches Joke.CURRENT_SCREEN and clears isPlaying; the animation
    // timer keeps running until DumpImages.
    joke.AppMidlet.sound.stop(SOUND_TO_BE_PLAYED);
    Joke.CURRENT_SCREEN = Joke.GAME_SCREEN;
    isPlaying = false;
  }

  /**
   * First tick after 10 ms, then every 500 ms. At most one timer exists per instance, until
   * DumpImages cancels it.
   */
  public void startTimer() {
    if (Animate == null) {
      Animate = new Timer();
      Animate.schedule(new AnimationJokeScreen(this), 10, 500);
    }
  }
}
