// Generates the plain placeholder assets under src/main/assets: the backgrounds (*.tex), the sprite
// frames (image/sprite.act and image/0.png .. image/25.png), the sound bank (audio/sound.cfg and
// short WAV tones), the two music loops (audio/m_*.mp3, encoded by the `lame` program when it is
// installed) and the promotion panels' 00NN.png images.
// Run from the repository root: java tools/GenAssets.java
//
// Sprite art is drawn upright in the game's landscape table space (800x480, y down) and stored turned
// 90 degrees clockwise, because the game maps its point (gx, gy) to the engine's portrait point
// (480 - gy, gx). Each frame below is given in game space: width, height and the pivot that the draw
// calls place at the draw position.
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;
import javax.imageio.ImageIO;

/**
 * Builds a catalogue of sprite frames in memory, then renders and writes each asset kind in turn.
 * The sprite sheets with their sprite.act index, the backgrounds, the WAV sounds with sound.cfg,
 * the MP3 music and the upright promotion images all come from the same small set of painter
 * lambdas. Those lambdas size themselves from the Graphics2D clip.
 */
public class GenAssets {
    /**
     * A relative path, resolved against the working directory, which is why the tool must be
     * started from the repository root.
     */
    static final Path OUT = Paths.get("src/main/assets");
    /**
     * The number of sprite sheets; writeSprites spreads the frames over image/0.png to
     * image/25.png in id order.
     */
    static final int IMAGES = 26;

    /**
     * A palette shared by all painters; PANEL has alpha 215, so HUD plates, banners and hint boxes
     * let the ground show through.
     */
    static final Color BTN = new Color(36, 84, 190), BTN_HL = new Color(255, 205, 0), OFF = new Color(105, 105, 110),
            ON = new Color(30, 150, 60), BAD = new Color(200, 45, 40), GOLD = new Color(240, 185, 25),
            PANEL = new Color(16, 26, 56, 215), WHITE = Color.WHITE, DARK = new Color(20, 20, 24),
            CYAN = new Color(60, 210, 230), PURPLE = new Color(130, 60, 170);

    /**
     * One sprite frame in game space: its size w x h, its pivot (px, py) measured from its
     * top-left corner, and the painter that draws it into a w x h clip.
     */
    record Frame(int id, int w, int h, int px, int py, Consumer<Graphics2D> paint) {}

    /**
     * The map is sorted by id, so sheets are filled and sprite.act is written in ascending id
     * order; only frame() adds to it, and frame() rejects a second definition of any id.
     */
    static final Map<Integer, Frame> frames = new TreeMap<>();

    /**
     * defineFrames must run before writeSprites, which reads the filled map; the two asset
     * folders, and the root with them, are created first so each later write has its directory.
     */
    public static void main(String[] args) throws Exception {
        // Set before any image is created, so Java2D runs without a display.
        System.setProperty("java.awt.headless", "true");
        Files.createDirectories(OUT.resolve("image"));
        Files.createDirectories(OUT.resolve("audio"));
        defineFrames();
        writeSprites();
        writeBackgrounds();
        writeSounds();
        writePromoImages();
    }

    // ---------------------------------------------------------------- frame catalogue (game space)
    static void defineFrames() {
        // Tables: [1] (cloth) is drawn first, then [0] (rails with pockets), both pivoted at the
        // cushion corner where the physics origin lies (GameScene originX/originY).
        table(0, 2, new Color(120, 72, 36), new Color(30, 120, 60));
        // Like the call above, each style defines a rails frame and a cloth frame under the two
        // ids it is given.
        table(3, 4, new Color(90, 30, 30), new Color(30, 80, 160));
        table(5, 6, new Color(45, 45, 50), new Color(150, 35, 50));
        table(437, 438, new Color(190, 150, 90), new Color(100, 50, 140));

        // centred puts the pivot at the frame's middle, so these sprites are drawn centred on
        // their position.
        centred(1, 6, 6, disc(WHITE, null, null));                        // aiming dots
        // The pivot (300, 4) is the middle of the right end, so the stick reaches left of the draw
        // position; the rounded bar spans y 1 to 7 of the 8 px frame.
        frame(7, 300, 8, 300, 4, g -> {                                     // cue stick, tip at the pivot
            fill(g, new RoundRectangle2D.Float(0, 1, 300, 6, 6, 6), new Color(205, 165, 100));
        });
        centred(8, 22, 22, disc(WHITE, null, null));                        // cue ball
        centred(9, 22, 22, disc(new Color(235, 180, 0), "S", DARK));         // solids 1-7
        // The band is clipped to the disc so its corners do not stick out past the ball; the clip
        // is cleared afterwards because nothing more is drawn.
        centred(10, 22, 22, g -> {                                          // stripes 9-15
            fill(g, new Ellipse2D.Float(0, 0, 22, 22), WHITE);
            g.setClip(new Ellipse2D.Float(0, 0, 22, 22));
            fill(g, new Rectangle2D.Float(0, 6, 22, 10), new Color(40, 90, 210));
            g.setClip(null);
        });
        centred(11, 22, 22, disc(DARK, "8", WHITE));                       // eight ball
        // 12 and 13 are the normal buttons; 14 and 15 are the same buttons highlighted in BTN_HL
        // with dark ink.
        centred(12, 120, 64, plate(BTN, "TURN >", WHITE));                 // fine-aim buttons
        centred(13, 120, 64, plate(BTN, "< TURN", WHITE));
        centred(14, 120, 64, plate(BTN_HL, "TURN >", DARK));
        centred(15, 120, 64, plate(BTN_HL, "< TURN", DARK));
        centred(16, 24, 56, plate(PANEL, "AIM", WHITE));
        // Alpha 120 makes the spin pad half see-through.
        centred(17, 280, 280, disc(new Color(230, 230, 230, 120), null, null)); // spin pad
        centred(18, 50, 50, disc(BAD, null, null));                         // spin pad knob
        centred(19, 64, 64, disc(WHITE, "SPIN", DARK));                     // spin button
        centred(20, 12, 12, disc(BAD, null, null));                         // spin point
        centred(21, 44, 20, plate(new Color(255, 140, 0), null, null));     // power knob
        // The pivot (15, 5) is centred across the bar and 5 px below its top edge.
        frame(22, 30, 225, 15, 5, plate(new Color(50, 50, 58), null, null)); // power bar
        // The pivot is at the top middle (8, 0), so the fill hangs down from the draw position.
        frame(23, 16, 215, 8, 0, g -> fill(g, new Rectangle2D.Float(0, 0, 16, 215), BAD)); // power fill
        centred(24, 12, 16, label("%", WHITE));
        // digits takes ten ids, here 25 to 34 for the digits 0 to 9, which is why the next frame
        // is 35; ranges that overlapped would make frame() throw at start-up.
        digits(25, 12, 16, WHITE);                                           // power percent
        // The HUD plates use edge pivots rather than centres: (11, 0) here, (5, 0) and (0, 0) for
        // the next two.
        frame(35, 76, 42, 11, 0, plate(PANEL, null, null));                  // HUD top right
        centred(36, 50, 12, label("STAGE", GOLD));
        digits(37, 12, 16, WHITE);                                           // level digits
        centred(47, 10, 16, label("-", WHITE));
        frame(48, 76, 44, 5, 0, plate(PANEL, null, null));
        centred(49, 50, 12, label("SCORE", GOLD));
        digits(50, 10, 14, WHITE);                                           // score digits
        frame(60, 100, 56, 0, 0, plate(PANEL, null, null));                  // HUD bottom left
        centred(61, 50, 12, label("TIME", GOLD));
        digits(62, 15, 20, WHITE);                                           // timer digits
        centred(75, 56, 56, plate(BTN, "PAUSE", WHITE));
        centred(76, 56, 56, plate(BTN_HL, "PAUSE", DARK));
        centred(77, 50, 12, label("LEVEL", GOLD));
        centred(78, 220, 60, label("FOUL", new Color(255, 80, 70)));   // penalty
        centred(91, 60, 18, label("COMBO", GOLD));
        centred(93, 14, 18, label("x", GOLD));
        centred(94, 16, 20, label("+", GOLD));
        digits(95, 17, 22, GOLD);                                            // score popup digits
        frame(105, 130, 56, 0, 0, plate(PANEL, null, null));
        centred(107, 12, 16, label("x", WHITE));
        centred(108, 40, 16, label("SHOT", GOLD));
        centred(109, 8, 20, label(":", WHITE));
        centred(110, 280, 60, label("+1 SHOT", new Color(90, 230, 90))); // bonus target hit
        centred(111, 100, 30, label("+1 SHOT", GOLD));
        centred(112, 100, 30, label("FOUL", new Color(255, 80, 70)));
        centred(113, 40, 40, disc(BAD, "T", WHITE));                        // time lost
        centred(114, 40, 40, disc(ON, "T", WHITE));                         // time won
        centred(115, 60, 24, label("-10s", new Color(255, 80, 70)));
        centred(116, 70, 24, label("+TIME", new Color(90, 230, 90)));
        centred(117, 44, 28, plate(BAD, "SHOT", WHITE));
        centred(118, 44, 28, plate(ON, "SHOT", WHITE));
        digits(119, 15, 20, new Color(90, 230, 90));
        centred(129, 14, 20, label("+", new Color(90, 230, 90)));
        digits(130, 15, 20, new Color(255, 80, 70));
        centred(140, 14, 20, label("-", new Color(255, 80, 70)));
        // Frames 141 and 142 are the same band, with the pivot on its right edge and on its left
        // edge, 35 px down; drawn at one position, they extend to opposite sides of it.
        frame(141, 400, 70, 400, 35, g -> fill(g, new Rectangle2D.Float(0, 0, 400, 70), PANEL)); // banner band
        frame(142, 400, 70, 0, 35, g -> fill(g, new Rectangle2D.Float(0, 0, 400, 70), PANEL));
        centred(143, 220, 60, label("BONUS!", GOLD));
        // The pivot (0, 6) is the bottom-left corner, so the line sits just above the draw point.
        frame(144, 800, 6, 0, 6, g -> fill(g, new Rectangle2D.Float(0, 0, 800, 6), GOLD)); // HUD bottom line
        // A 300-degree arc starting at 20 degrees, leaving a gap that shows the ring's rotation.
        centred(145, 34, 34, g -> {                                          // placing ring (turns)
            g.setStroke(new BasicStroke(3));
            g.setColor(CYAN);
            g.draw(new Arc2D.Float(2, 2, 30, 30, 20, 300, Arc2D.OPEN));
        });
        centred(146, 26, 26, g -> {                                          // spot not free
            g.setStroke(new BasicStroke(4));
            g.setColor(BAD);
            g.drawLine(3, 3, 23, 23);
            g.drawLine(23, 3, 3, 23);
        });
        // Frames 147 to 164: the ring grows from 16 to 67 px across while its alpha falls by 12 a
        // frame, from 255 to 51, all inside the 74 px box.
        for (int i = 0; i < 18; i++)                                         // pocket splash
            centred(147 + i, 74, 74, ring(new Color(255, 240, 150, 255 - i * 12), 16 + i * 3, 4));
        // Frames 165 to 170, with rings from 36 to 46 px.
        for (int i = 0; i < 6; i++)                                          // danger marker
            centred(165 + i, 50, 50, ring(BAD, 36 + i * 2, 4));
        centred(171, 40, 40, g -> {                                          // bonus target
            ring(GOLD, 38, 3).accept(g);
            text(g, "+1", 20, 20, 30, 18, DARK, false);
        });
        // Frames 172 to 186 follow half a sine wave: i = 0 gives 20 px, i = 7 gives 34 px and i =
        // 14 gives 20 px again. Because the thickness is d / 2, ring() uses radius (d - d/2) / 2,
        // about d/4, with a d/2 stroke, so each frame is an almost solid disc of diameter d.
        for (int i = 0; i < 15; i++) {                                       // bonus target pulse
            int d = 20 + (int) Math.round(14 * Math.sin(Math.PI * i / 14));
            centred(172 + i, 36, 36, ring(GOLD, d, d / 2));
        }
        // Frames 187 to 193, with rings from 76 to 100 px.
        for (int i = 0; i < 7; i++)                                          // bumper hit
            centred(187 + i, 104, 104, ring(WHITE, 76 + i * 4, 4));
        centred(194, 72, 72, disc(new Color(200, 60, 160), null, null));     // bumper
        // lids() takes ids 195 to 246, so the menu frames start at 247.
        lids();
        centred(247, 228, 64, plate(BTN, "PUZZLE", WHITE));                   // main menu
        centred(248, 228, 64, plate(BTN, "TIME ATTACK", WHITE));
        centred(249, 228, 64, plate(BTN, "15 BALLS", WHITE));
        centred(250, 228, 64, outline(BTN_HL, 5));
        centred(251, 60, 60, plate(ON, "SOUND\nON", WHITE));
        centred(252, 60, 60, plate(ON, "MUSIC\nON", WHITE));
        centred(253, 60, 60, plate(BTN, "HELP", WHITE));
        centred(254, 60, 60, outline(BTN_HL, 4));
        centred(255, 60, 60, plate(OFF, "SOUND\nOFF", WHITE));
        centred(256, 60, 60, plate(OFF, "MUSIC\nOFF", WHITE));
        centred(257, 80, 60, plate(PURPLE, "MORE", WHITE));
        centred(258, 80, 60, plate(BTN_HL, "MORE", DARK));
        digits(259, 24, 34, GOLD);                                           // world number
        centred(269, 110, 34, label("WORLD", WHITE));
        centred(270, 70, 18, label("LEVELS", WHITE));
        digits(271, 14, 20, WHITE);                                          // levels done
        digits(281, 14, 20, GOLD);                                           // stars won
        centred(291, 10, 20, label("/", GOLD));
        centred(292, 20, 20, star(GOLD));
        centred(293, 14, 14, disc(OFF, null, null));                        // page dots
        centred(294, 16, 16, disc(WHITE, null, null));
        centred(296, 80, 56, plate(BTN, "BACK", WHITE));
        centred(297, 80, 56, plate(BTN_HL, "BACK", DARK));
        // Two side bars: 298 has its pivot on the left edge and 299 on the right edge.
        frame(298, 24, 480, 0, 0, plate(new Color(10, 20, 40), null, null));
        frame(299, 24, 480, 24, 0, plate(new Color(10, 20, 40), null, null));
        // The world ids are not contiguous (300 to 302, then 338 and 440), because the ids next to
        // them belong to other frames.
        world(300, 1, new Color(30, 130, 70));
        world(301, 2, new Color(40, 90, 190));
        world(302, 3, new Color(170, 60, 50));
        world(338, 4, new Color(140, 70, 170));
        world(440, 5, new Color(90, 90, 100));
        centred(303, 120, 36, label("WORLD", WHITE));
        // The pivot (52, 30) is centred across the 104 px tile but sits nearer the top of its 81
        // px height; frame 335 uses the same size and pivot, so its outline lands on the tile.
        frame(304, 104, 81, 52, 30, plate(new Color(30, 120, 130), null, null)); // level tile
        digits(305, 24, 34, GOLD);                                           // world number in title
        centred(315, 20, 20, star(GOLD));
        centred(316, 20, 20, star(OFF));
        centred(317, 44, 18, plate(BAD, "NEW", WHITE));
        // Frames 318 to 323 move the triangle 2 px right per frame, its tip going from x 32 to x
        // 42, against a pivot on the right edge. shift is declared inside the loop, so each lambda
        // captures its own value.
        for (int i = 0; i < 6; i++) {                                         // page arrows, tip at pivot
            int shift = i * 2;
            frame(318 + i, 44, 64, 44, 32, g -> fill(g, new Polygon(
                    new int[] {4 + shift, 32 + shift, 4 + shift}, new int[] {4, 32, 60}, 3), GOLD));
        }
        centred(324, 64, 28, plate(OFF, "LOCKED", WHITE));
        // Ids 325 to 334; the next free id is 335.
        digits(325, 14, 20, WHITE);                                          // level numbers
        frame(335, 104, 81, 52, 30, outline(BTN_HL, 4));
        centred(336, 10, 20, label("/", WHITE));
        centred(337, 70, 30, plate(BAD, "NEW", WHITE));
        centred(339, 260, 56, label("PAUSED", WHITE));                        // pause menu
        centred(340, 227, 65, plate(BTN, "RESTART", WHITE));
        centred(341, 227, 65, plate(ON, "RESUME", WHITE));
        centred(342, 227, 65, plate(BAD, "QUIT", WHITE));
        centred(346, 50, 50, star(GOLD));                                    // result stars
        centred(347, 50, 50, star(OFF));
        // The digit runs 348 to 357 and 359 to 368, with the "%" at 358 between them.
        digits(348, 14, 20, WHITE);
        centred(358, 14, 20, label("%", WHITE));
        digits(359, 18, 26, GOLD);
        centred(370, 180, 60, plate(BAD, "MENU", WHITE));                    // result buttons
        centred(371, 180, 60, plate(BTN, "RETRY", WHITE));
        centred(372, 180, 60, outline(BTN_HL, 5));
        centred(373, 180, 60, plate(ON, "NEXT", WHITE));
        centred(374, 180, 60, outline(CYAN, 5));
        centred(375, 170, 26, label("ACCURACY", WHITE));
        centred(379, 300, 60, label("FAILED", new Color(255, 80, 70)));
        centred(380, 300, 60, label("CLEAR!", new Color(90, 230, 90)));
        centred(381, 150, 30, label("TIME", GOLD));
        centred(382, 150, 30, label("SCORE", GOLD));
        centred(383, 170, 26, label("BEST TIME", WHITE));
        centred(384, 170, 26, label("SHOTS LEFT", WHITE));
        centred(385, 170, 26, label("BEST SCORE", WHITE));
        centred(386, 170, 26, label("BEST COMBO", WHITE));
        centred(388, 8, 20, label(":", WHITE));
        centred(389, 10, 26, label(":", GOLD));
        // Frames 390 to 399: the ring grows from 20 to 74 px while its alpha falls from 255 to 75.
        for (int i = 0; i < 10; i++)                                          // star sparkle
            centred(390 + i, 84, 84, ring(new Color(255, 230, 120, 255 - i * 20), 20 + i * 6, 3));
        centred(400, 520, 150, plate(PANEL, "RATE THIS GAME?", WHITE));       // rate prompt
        centred(401, 140, 110, outline(BTN_HL, 5));
        centred(402, 140, 110, plate(OFF, "NEVER", WHITE));
        centred(403, 140, 110, plate(BTN, "LATER", WHITE));
        centred(404, 140, 110, plate(ON, "RATE", WHITE));
        centred(405, 150, 50, label("STAGE", WHITE));                         // banners
        // Ids 406 to 415 are the banner digits.
        digits(406, 36, 50, GOLD);
        centred(416, 40, 50, label("-", GOLD));
        centred(417, 190, 60, label("READY", WHITE));
        centred(418, 150, 60, label("GO!", GOLD));
        centred(420, 170, 50, label("LEVEL", WHITE));
        centred(421, 300, 60, label("TIME UP", new Color(255, 150, 40)));
        centred(425, 44, 60, g -> {                                          // tutorial hints
            fill(g, new Polygon(new int[] {4, 40, 22}, new int[] {20, 20, 58}, 3), GOLD);
            text(g, "PULL", 22, 10, 42, 18, WHITE, true);
        });
        centred(426, 48, 48, g -> {
            fill(g, new Polygon(new int[] {6, 42, 24}, new int[] {4, 4, 44}, 3), GOLD);
            text(g, "TAP", 24, 16, 30, 14, DARK, false);
        });
        centred(427, 140, 30, plate(PANEL, "TUTORIAL", GOLD));
        centred(428, 100, 40, plate(ON, "NEXT", WHITE));
        centred(429, 100, 40, plate(BTN, "AGAIN", WHITE));
        centred(430, 100, 40, plate(ON, "DONE", WHITE));
        centred(431, 100, 40, outline(BTN_HL, 4));
        centred(432, 90, 26, plate(PANEL, "CUE PATH", WHITE));
        centred(433, 90, 26, plate(PANEL, "BALL PATH", WHITE));
        centred(434, 260, 40, plate(PANEL, "DRAG TO AIM", WHITE));
        centred(435, 260, 40, plate(PANEL, "TAP TURN TO FINE-AIM", WHITE));
        centred(436, 260, 40, plate(PANEL, "DRAG THE BAR TO SHOOT", WHITE));
        centred(439, 43, 43, disc(new Color(40, 110, 110), null, null));    // puck
        centred(441, 260, 50, label("COMING SOON", GOLD));
    }

    /** Rails (with the six pockets) and cloth of one table style, pivoted at the physics origin. */
    static void table(int railsId, int clothId, Color rails, Color cloth) {
        // Table units relative to the physics origin: cushions at x 0..567.4, y 0..323.
        float[][] pockets = {{-1.4f, -2.9f, 17}, {570.3f, -2.9f, 17}, {285.2f, -14.4f, 15},
                {285.2f, 337.4f, 15}, {-1.4f, 324.4f, 17}, {570.3f, 324.4f, 17}};
        // The physics origin sits at (40, 40) in the 648 x 403 image, so the cushion box 0..567.4
        // x 0..323 maps to about 40..607 x 40..363. Each pocket entry above is {x, y, radius}
        // relative to the origin.
        int w = 648, h = 403, px = 40, py = 40;
        // The cloth exactly fills the area inside the rails, from 36 to 612 across and 36 to 367
        // down, which is 4 px beyond the cushions on every side.
        frame(clothId, w, h, px, py, g -> fill(g, new Rectangle2D.Float(px - 4, py - 4, 576, 331), cloth));
        frame(railsId, w, h, px, py, g -> {
            g.setColor(rails);
            // A 36 px stroke centred on a rectangle inset 18 px covers the outer 36 px of the
            // frame on all four sides.
            g.setStroke(new BasicStroke(36));
            g.draw(new Rectangle2D.Float(18, 18, w - 36, h - 36));
            g.setColor(DARK);
            // Each pocket is a dark disc centred at the origin offset plus its table point; the
            // first, with radius 17 at (-1.4, -2.9), is centred at (38.6, 37.1).
            for (float[] p : pockets)
                g.fill(new Ellipse2D.Float(px + p[0] - p[2], py + p[1] - p[2], 2 * p[2], 2 * p[2]));
        });
    }

    /** Pocket lids: a ring when retracted (frame 0), then a disc growing over the pocket. */
    static void lids() {
        // Each entry is {first frame id, frame count} for one pocket, in the same order as draw
        // and centre below; the six runs chain from 195 to 246.
        int[][] rows = {{220, 9}, {229, 9}, {195, 8}, {203, 8}, {211, 9}, {238, 9}};
        // entity.Pocket draw positions, and the pocket centres, relative to the physics origin
        float[][] draw = {{-40, -39}, {603, -39}, {254, -14}, {254, 335}, {-40, 360}, {602, 361}};
        float[][] centre = {{-1.4f, -2.9f}, {570.3f, -2.9f}, {285.2f, -14.4f}, {285.2f, 337.4f},
                {-1.4f, 324.4f}, {570.3f, 324.4f}};
        for (int p = 0; p < 6; p++) {
            int n = rows[p][1];
            // The two middle pockets (indices 2 and 3) get a 40 px lid; the corner pockets get 44
            // px.
            int d = p == 2 || p == 3 ? 40 : 44;
            // The pivot is chosen so that, when the frame is drawn at the pocket's draw position,
            // the pocket centre falls at the middle (40, 40) of the 80 px frame. For pocket 0, px
            // = round(40 - 38.6) = 1 and py = round(40 - 36.1) = 4.
            int px = Math.round(40 - (centre[p][0] - draw[p][0]));
            int py = Math.round(40 - (centre[p][1] - draw[p][1]));
            // Frame 0 is a 2 px ring; frames 1 to n-1 are discs whose diameter grows in integer
            // steps. For n = 9 and d = 44, the diameter goes from 10 + 34/8 = 14 px up to 44 px.
            for (int k = 0; k < n; k++)
                frame(rows[p][0] + k, 80, 80, px, py, k == 0 ? ring(new Color(170, 170, 180), d, 2)
                        : dot(new Color(120, 140, 170), 10 + (d - 10) * k / (n - 1)));
        }
    }

    static void world(int id, int n, Color c) {
        // The pivot (130, 114) lies near the middle of the 260 x 220 card.
        frame(id, 260, 220, 130, 114, plate(c, "WORLD " + n, WHITE));
    }

    /**
     * Ten consecutive ids: first holds "0" and first + 9 holds "9".
     */
    static void digits(int first, int w, int h, Color c) {
        for (int i = 0; i < 10; i++)
            centred(first + i, w, h, label(String.valueOf(i), c));
    }

    /**
     * The halves are integers, so an odd size such as 43 puts the pivot at 21.
     */
    static void centred(int id, int w, int h, Consumer<Graphics2D> p) {
        frame(id, w, h, w / 2, h / 2, p);
    }

    /**
     * Map.put returns the frame already stored under that id, so a non-null result means the id
     * was used twice and generation stops.
     */
    static void frame(int id, int w, int h, int px, int py, Consumer<Graphics2D> p) {
        if (frames.put(id, new Frame(id, w, h, px, py, p)) != null)
            throw new IllegalStateException("frame " + id + " defined twice");
    }

    // ---------------------------------------------------------------- painters
    static Consumer<Graphics2D> plate(Color fill, String word, Color ink) {
        // Painters read their size from the clip bounds, which render() and promo() set to the
        // full image, so one painter serves any frame size.
        return g -> {
            Rectangle2D b = g.getClipBounds();
            int w = (int) b.getWidth(), h = (int) b.getHeight();
            // The corner radius is capped at half the height: a 20 px-high plate gets arcs of 10
            // and so fully round ends, while plates 32 px or taller keep arcs of 16.
            fill(g, new RoundRectangle2D.Float(0, 0, w, h, Math.min(16, h / 2f), Math.min(16, h / 2f)), fill);
            // The text box is 88% of the width and 60% of the height, or 80% of the height when
            // the word has two lines.
            if (word != null)
                text(g, word, w / 2f, h / 2f, w * 0.88f, h * (word.contains("\n") ? 0.8f : 0.6f), ink, false);
        };
    }

    static Consumer<Graphics2D> outline(Color c, int thick) {
        return g -> {
            Rectangle2D b = g.getClipBounds();
            g.setColor(c);
            g.setStroke(new BasicStroke(thick));
            // The shape is inset by half the stroke on each side, so the whole stroke stays inside
            // the image instead of half of it falling outside the clip.
            g.draw(new RoundRectangle2D.Float(thick / 2f, thick / 2f, (float) b.getWidth() - thick,
                    (float) b.getHeight() - thick, 16, 16));
        };
    }

    static Consumer<Graphics2D> disc(Color fill, String word, Color ink) {
        return g -> {
            Rectangle2D b = g.getClipBounds();
            float w = (float) b.getWidth(), h = (float) b.getHeight();
            // The ellipse fills the whole box, so frames that are not square get ovals.
            fill(g, new Ellipse2D.Float(0, 0, w, h), fill);
            if (word != null)
                text(g, word, w / 2, h / 2, w * 0.75f, h * 0.6f, ink, false);
        };
    }

    static Consumer<Graphics2D> ring(Color c, int d, int thick) {
        return g -> {
            Rectangle2D b = g.getClipBounds();
            // The radius is (d - thick) / 2, so the outer edge of the stroke has diameter d: d =
            // 44 and thick = 2 give r = 21 and a stroke from radius 20 to 22.
            float cx = (float) b.getWidth() / 2, cy = (float) b.getHeight() / 2, r = (d - thick) / 2f;
            g.setColor(c);
            g.setStroke(new BasicStroke(thick));
            g.draw(new Ellipse2D.Float(cx - r, cy - r, 2 * r, 2 * r));
        };
    }

    static Consumer<Graphics2D> dot(Color c, int d) {
        return g -> {
            Rectangle2D b = g.getClipBounds();
            fill(g, new Ellipse2D.Float((float) b.getWidth() / 2 - d / 2f, (float) b.getHeight() / 2 - d / 2f, d, d), c);
        };
    }

    static Consumer<Graphics2D> label(String s, Color c) {
        return g -> {
            Rectangle2D b = g.getClipBounds();
            // Labels use the whole box and are always outlined.
            text(g, s, (float) b.getWidth() / 2, (float) b.getHeight() / 2, (float) b.getWidth(),
                    (float) b.getHeight(), c, true);
        };
    }

    static Consumer<Graphics2D> star(Color c) {
        return g -> {
            Rectangle2D b = g.getClipBounds();
            // The outer radius is half the width, and the centre sits 4% of the height below the
            // middle.
            double cx = b.getWidth() / 2, cy = b.getHeight() / 2 + b.getHeight() * 0.04, r = b.getWidth() / 2;
            Polygon p = new Polygon();
            for (int i = 0; i < 10; i++) {
                // Ten points, 36 degrees apart and starting straight up, alternate between the
                // outer radius and 0.45 of it, giving five tips.
                double a = -Math.PI / 2 + i * Math.PI / 5, rr = i % 2 == 0 ? r : r * 0.45;
                p.addPoint((int) Math.round(cx + rr * Math.cos(a)), (int) Math.round(cy + rr * Math.sin(a)));
            }
            fill(g, p, c);
        };
    }

    static void fill(Graphics2D g, Shape s, Color c) {
        // The colour stays set on g after the call.
        g.setColor(c);
        g.fill(s);
    }

    /** Centred text, as large as fits in maxW x maxH; outlined in dark for labels over any ground. */
    static void text(Graphics2D g, String s, float cx, float cy, float maxW, float maxH, Color ink, boolean outlined) {
        String[] lines = s.split("\n");
        // The lines share the height evenly: two lines in 48 px get 24 px each.
        float lineH = maxH / lines.length;
        // Glyphs are measured once at size 100; outline width scales linearly with font size, so
        // 100 * available / measured is the size that just fits.
        Font font = new Font(Font.SANS_SERIF, Font.BOLD, 100);
        // The height cap: the font size is 95% of a line slot.
        float size = lineH * 0.95f;
        for (String line : lines) {
            Rectangle2D r = font.createGlyphVector(g.getFontRenderContext(), line).getOutline().getBounds2D();
            // The narrowest fit over all lines wins, with a 3 px margin for outlined text and 1 px
            // otherwise. For example, label("STAGE") in 50 x 12 starts at 11.4 and shrinks only if
            // STAGE at size 100 measures wider than 100 * 47 / 11.4, about 412 px.
            size = (float) Math.min(size, 100 * (maxW - (outlined ? 3 : 1)) / r.getWidth());
        }
        for (int i = 0; i < lines.length; i++) {
            Shape o = font.deriveFont(size).createGlyphVector(g.getFontRenderContext(), lines[i]).getOutline();
            Rectangle2D r = o.getBounds2D();
            float ly = cy - maxH / 2 + lineH * (i + 0.5f);
            // The glyphs' ink bounds are centred rather than the baseline, so text sits centred
            // whatever its ascent and descent.
            Shape placed = AffineTransform.getTranslateInstance(cx - r.getCenterX(), ly - r.getCenterY())
                    .createTransformedShape(o);
            if (outlined) {
                g.setColor(DARK);
                // The outline is an eighth of the font size wide, at least 2 px; it is stroked
                // before the fill, so the fill covers its inner half and leaves a dark rim.
                g.setStroke(new BasicStroke(Math.max(2f, size / 8), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                g.draw(placed);
            }
            fill(g, placed, ink);
        }
    }

    // ---------------------------------------------------------------- sprite sheets
    /** Renders a frame upright in game space, then turns it 90 degrees clockwise. */
    static BufferedImage render(Frame f) {
        // An ARGB image starts fully transparent, so only painted pixels show on the sheet.
        BufferedImage game = new BufferedImage(f.w, f.h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = game.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The clip is how painters learn the frame size, through getClipBounds.
        g.setClip(0, 0, f.w, f.h);
        f.paint.accept(g);
        g.dispose();
        return turn(game);
    }

    static BufferedImage turn(BufferedImage game) {
        int w = game.getWidth(), h = game.getHeight();
        // The output swaps width and height.
        BufferedImage out = new BufferedImage(h, w, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                out.setRGB(h - 1 - y, x, game.getRGB(x, y));
        return out;
    }

    static void writeSprites() throws IOException {
        List<Frame> all = new ArrayList<>(frames.values());
        StringBuilder act = new StringBuilder();
        act.append("# Generated by tools/GenAssets.java. frameId imageIndex x y width height pivotX pivotY\n");
        for (int img = 0; img < IMAGES; img++) {
            // Chunk bounds are found by integer division, which splits the frames as evenly as
            // possible; 260 frames would give exactly 10 per sheet, and otherwise chunk sizes
            // differ by at most one.
            List<Frame> chunk = all.subList(all.size() * img / IMAGES, all.size() * (img + 1) / IMAGES);
            List<BufferedImage> pics = new ArrayList<>();
            for (Frame f : chunk)
                pics.add(render(f));
            // Shelf packing, 2 px apart, rows at most 1024 wide (wider frames get a row of their own).
            int[] xs = new int[chunk.size()], ys = new int[chunk.size()];
            // sheetW and sheetH start at 1, so an empty chunk still produces a valid 1 x 1 image.
            int x = 0, y = 0, rowH = 0, sheetW = 1, sheetH = 1;
            for (int i = 0; i < pics.size(); i++) {
                BufferedImage p = pics.get(i);
                // A row wraps only when it already holds something, so an image wider than 1024 px
                // is placed at x 0 on a row of its own.
                if (x > 0 && x + p.getWidth() > 1024) {
                    x = 0;
                    y += rowH + 2;
                    rowH = 0;
                }
                xs[i] = x;
                ys[i] = y;
                x += p.getWidth() + 2;
                rowH = Math.max(rowH, p.getHeight());
                // The sheet width includes the 2 px gap after the last image of the widest row.
                sheetW = Math.max(sheetW, x);
                sheetH = Math.max(sheetH, y + rowH);
            }
            BufferedImage sheet = new BufferedImage(sheetW, sheetH, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = sheet.createGraphics();
            for (int i = 0; i < pics.size(); i++) {
                Frame f = chunk.get(i);
                BufferedImage p = pics.get(i);
                // Each frame adds one sprite.act line with its id, sheet index, position, turned
                // size and turned pivot; the cue (8 px high, py 4, px 300) is listed with pivot 4
                // 300.
                g.drawImage(p, xs[i], ys[i], null);
                // game pivot (px, py) lands at (h - py, px) in the turned image
                act.append(f.id).append(' ').append(img).append(' ').append(xs[i]).append(' ').append(ys[i])
                        .append(' ').append(p.getWidth()).append(' ').append(p.getHeight())
                        .append(' ').append(f.h - f.py).append(' ').append(f.px).append('\n');
            }
            g.dispose();
            ImageIO.write(sheet, "png", OUT.resolve("image/" + img + ".png").toFile());
        }
        // The index is written once, after every sheet, so it lists the frames of all 26 images.
        Files.writeString(OUT.resolve("image/sprite.act"), act.toString(), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- backgrounds (480x800, turned)
    static void writeBackgrounds() throws IOException {
        // Each screen is drawn at 800 x 480 in game space and stored turned, as 480 x 800 PNG data
        // under a .tex name.
        background("scr_logo.tex", new Color(10, 10, 20), "LOGO");
        background("scr_menu_first.tex", new Color(14, 60, 34), "MAIN MENU");
        background("scr_menu_selworld.tex", new Color(14, 30, 70), null);
        background("scr_menu_selstage.tex", new Color(12, 56, 66), null);
        background("scr_menu_pause.tex", new Color(36, 26, 50), null);
        background("scr_game.tex", new Color(48, 32, 22), null);
    }

    static void background(String name, Color ground, String title) throws IOException {
        BufferedImage game = new BufferedImage(800, 480, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = game.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        fill(g, new Rectangle2D.Float(0, 0, 800, 480), ground);
        if (title != null) {
            // Titled screens get an 8 px gold strip along the top.
            fill(g, new Rectangle2D.Float(0, 0, 800, 8), GOLD);
            // The logo gets a white rounded box in the middle (250..550 x 160..320) with dark
            // text; other titled screens get an outlined white heading centred at y 80.
            if (name.equals("scr_logo.tex")) {
                fill(g, new RoundRectangle2D.Float(250, 160, 300, 160, 30, 30), WHITE);
                text(g, title, 400, 240, 240, 90, DARK, false);
            } else {
                text(g, title, 400, 80, 380, 34, WHITE, true);
            }
        }
        g.dispose();
        ImageIO.write(turn(game), "png", OUT.resolve(name).toFile());
    }

    // ---------------------------------------------------------------- sounds
    static final int RATE = 22050;

    /**
     * Each tone becomes audio/sNN.wav (s00 to s15) and one line in sound.cfg; the two music loops
     * are written after them.
     */
    static void writeSounds() throws IOException, InterruptedException {
        // id: {start Hz, end Hz, seconds, noise share}
        double[][] tones = {
            {220, 140, 0.09, 0.5},   // 0 cue strike
            {150, 120, 0.08, 0.3},   // 1 rail hit
            {1800, 1600, 0.05, 0.2}, // 2 ball clack
            {160, 70, 0.22, 0.2},    // 3 pocket
            {1000, 1000, 0.03, 0},   // 4 menu click
            {660, 990, 0.30, 0},     // 5 bonus
            {500, 500, 0.15, 0},     // 6
            {700, 700, 0.15, 0},     // 7
            {400, 200, 0.30, 0},     // 8 miss
            {880, 880, 0.20, 0},     // 9 warning
            {523, 392, 0.40, 0},     // 10 end
            {523, 784, 0.50, 0},     // 11 finish
            {1320, 1320, 0.25, 0},   // 12 star
            {2000, 2000, 0.03, 0},   // 13 tick
            {1200, 1200, 0.08, 0},   // 14
            {90, 90, 0.30, 0.6},     // 15 rolling
        };
        StringBuilder cfg = new StringBuilder("# Generated by tools/GenAssets.java. soundId path\n");
        // The fixed seed 7 makes the noise, and so the files, the same on every run.
        java.util.Random noise = new java.util.Random(7);
        for (int id = 0; id < tones.length; id++) {
            double[] t = tones[id];
            // 0.09 s at 22050 Hz gives 1984 samples after truncation.
            int n = (int) (RATE * t[2]);
            short[] pcm = new short[n];
            double phase = 0;
            for (int i = 0; i < n; i++) {
                // k runs from 0 to just under 1 over the tone and drives both the linear pitch
                // slide and the fade.
                double k = i / (double) n, hz = t[0] + (t[1] - t[0]) * k;
                // The phase is accumulated sample by sample, so the instantaneous frequency
                // follows hz as it slides and the wave has no jumps.
                phase += 2 * Math.PI * hz / RATE;
                // The sine and noise weights sum to 1, so |v| <= 1, and the 0.6 scale below keeps
                // each sample within the range of a short.
                double v = (1 - t[3]) * Math.sin(phase) + t[3] * (noise.nextDouble() * 2 - 1);
                // The amplitude falls linearly from 0.6 of full scale to near zero at the last
                // sample.
                pcm[i] = (short) (v * (1 - k) * 0.6 * Short.MAX_VALUE);
            }
            String path = String.format("audio/s%02d.wav", id);
            Files.write(OUT.resolve(path), wav(pcm));
            cfg.append(id).append(' ').append(path).append('\n');
        }
        Files.writeString(OUT.resolve("audio/sound.cfg"), cfg.toString(), StandardCharsets.UTF_8);
        music("audio/m_menu.mp3", new double[] {262, 330, 392, 523, 392, 330});
        music("audio/m_game.mp3", new double[] {220, 262, 330, 262, 196, 247});
    }

    /** An 8 s loop of soft notes, encoded to MP3 by `lame` (skipped with a message when it is missing). */
    static void music(String path, double[] notes) throws IOException, InterruptedException {
        // 8 s is 176400 samples; with six notes, per = 176400 / 24 = 7350 samples (a third of a
        // second), so the six-note phrase plays four times.
        int n = RATE * 8, per = n / (notes.length * 4);
        short[] pcm = new short[n];
        for (int i = 0; i < n; i++) {
            // k restarts at 0 for each note, so every note decays linearly within its slot.
            double hz = notes[(i / per) % notes.length], k = (i % per) / (double) per;
            pcm[i] = (short) (Math.sin(2 * Math.PI * hz * i / RATE) * (1 - k) * 0.25 * Short.MAX_VALUE);
        }
        File wav = File.createTempFile("music", ".wav");
        Files.write(wav.toPath(), wav(pcm));
        try {
            // Encodes mono at 48 kbit/s; inheritIO passes lame's output and errors through to this
            // console.
            Process p = new ProcessBuilder("lame", "--quiet", "-m", "m", "-b", "48", wav.getPath(),
                    OUT.resolve(path).toString()).inheritIO().start();
            // A non-zero exit code only prints a message, so the remaining assets are still
            // written.
            if (p.waitFor() != 0)
                System.err.println("lame failed; " + path + " not written");
        } catch (IOException e) {
            // start() throws IOException when the program cannot be run, for example when lame is
            // not on the PATH.
            System.err.println("no MP3 encoder (install lame); " + path + " not written");
        } finally {
            // The temporary WAV is deleted whether encoding worked or not.
            wav.delete();
        }
    }

    static byte[] wav(short[] pcm) {
        // The buffer holds a 44-byte header plus two bytes per sample, little-endian as the RIFF
        // format requires.
        ByteBuffer b = ByteBuffer.allocate(44 + pcm.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        // A standard PCM header: the RIFF size is 36 plus the data bytes, followed by a 16-byte
        // fmt chunk for format 1 (PCM) with one channel at RATE, byte rate RATE * 2, block align 2
        // and 16 bits. For 1984 samples the data chunk is 3968 bytes, the RIFF size 4004 and the
        // file 4012 bytes.
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length * 2);
        for (short s : pcm)
            b.putShort(s);
        return b.array();
    }

    // ---------------------------------------------------------------- promotion panel images
    /** The 00NN.png images the promotion panels load by name from the assets root (240 dpi art). */
    static void writePromoImages() throws IOException {
        // These images are written upright at the assets root, not turned like the game sprites.
        Color paper = new Color(235, 235, 235), frameGrey = new Color(150, 150, 150), soft = new Color(255, 255, 255, 170);
        promo("0006.png", 63, 42, plate(new Color(20, 55, 130), "Next", WHITE)); // refresh, pressed
        promo("0007.png", 63, 42, plate(BTN, "Next", WHITE));               // refresh, normal
        promo("0010.png", 160, 240, g -> {                                   // screenshot placeholder
            fill(g, new Rectangle2D.Float(0, 0, 160, 240), frameGrey);
            fill(g, new Rectangle2D.Float(6, 6, 148, 228), paper);
        });
        // Translucent arrows, pointing left (0011) and right (0012).
        promo("0011.png", 24, 48, g -> fill(g, new Polygon(new int[] {20, 4, 20}, new int[] {6, 24, 42}, 3), soft));
        promo("0012.png", 24, 48, g -> fill(g, new Polygon(new int[] {4, 20, 4}, new int[] {6, 24, 42}, 3), soft));
        promo("0016.png", 84, 84, plate(new Color(240, 130, 30), null, null)); // default app icon
        // A right triangle filling the top-left half of its 75 x 90 box.
        promo("0035.png", 75, 90, g -> fill(g, new Polygon(new int[] {0, 75, 0}, new int[] {0, 0, 90}, 3), BAD));
        promo("0036.png", 27, 27, disc(ON, null, null));                    // feature icons
        promo("0037.png", 27, 27, disc(BTN, null, null));
        promo("0038.png", 27, 27, disc(PURPLE, null, null));
        promo("0040.png", 60, 40, plate(ON, null, null));                   // button / bar, normal
        promo("0041.png", 60, 40, plate(new Color(20, 90, 40), null, null)); // pressed
        promo("0043.png", 27, 27, g -> fill(g, new Polygon(                  // status bar download icon
                new int[] {10, 17, 17, 24, 13, 3, 10}, new int[] {2, 2, 12, 12, 25, 12, 12}, 7), WHITE));
        // Both dividers are identical: 7 px dashes every 12 px along row 1, 40 dashes over 480 px.
        for (String divider : new String[] {"0047.png", "0048.png"})
            promo(divider, 480, 3, g -> {
                for (int x = 0; x < 480; x += 12)
                    fill(g, new Rectangle2D.Float(x, 1, 7, 1), frameGrey);
            });
        promo("0052.png", 63, 63, plate(new Color(20, 55, 130), "Get", WHITE)); // card button pressed
        promo("0053.png", 63, 63, plate(BTN, "Get", WHITE));                // card button normal
        promo("0056.png", 105, 45, plate(OFF, "More", WHITE));              // intro collapsed
        promo("0065.png", 105, 45, plate(OFF, "Less", WHITE));              // intro expanded
        promo("0057.png", 36, 24, plate(BAD, null, null));                  // badge above the button
        tabs("0061.png", "0062.png", "0063.png", "Intro");                  // tab 1
        tabs("0058.png", "0059.png", "0060.png", "Details");                // tab 2
    }

    /** A tab's enabled, pressed and selected images. */
    static void tabs(String enabled, String pressed, String selected, String word) throws IOException {
        // The normal state uses BTN, the pressed state a darker blue, and the selected state
        // BTN_HL with dark ink.
        promo(enabled, 120, 45, plate(BTN, word, WHITE));
        promo(pressed, 120, 45, plate(new Color(20, 55, 130), word, WHITE));
        promo(selected, 120, 45, plate(BTN_HL, word, DARK));
    }

    /**
     * Works like render() without the turn: the clip gives the painter its size, and the PNG keeps
     * its transparency.
     */
    static void promo(String name, int w, int h, Consumer<Graphics2D> paint) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setClip(0, 0, w, h);
        paint.accept(g);
        g.dispose();
        ImageIO.write(img, "png", OUT.resolve(name).toFile());
    }
}
