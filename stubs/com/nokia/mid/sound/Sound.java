/*
 * Stand-in for Nokia's Sound class (Nokia UI API), which no registry serves. It decodes
 * Smart Messaging ringing-tone data and plays its notes through the MIDP tone generator,
 * javax.microedition.media.Manager.playTone, on a thread of its own. Only the members the
 * game calls are here.
 */
package com.nokia.mid.sound;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

public class Sound {

	public static final int FORMAT_TONE = 1;

	/** Beats per minute for each 5-bit tempo value. */
	private static final int[] BPM = {25, 28, 31, 35, 40, 45, 50, 56, 63, 70, 80, 90, 100, 112, 125, 140,
			160, 180, 200, 225, 250, 285, 320, 355, 400, 450, 500, 565, 635, 715, 800, 900};

	/** MIDI note of each decoded note, -1 for a pause, and its length in ms. */
	private final int[] notes;
	private final int[] durations;
	private int count;
	private int gain = 255;

	private final byte[] data;
	private int bit;

	public Sound(byte[] data, int type) {
		if (type != FORMAT_TONE || data == null)
			throw new IllegalArgumentException("not tone data");
		this.data = data;
		notes = new int[data.length * 8 / 12]; // a note takes 12 bits
		durations = new int[notes.length];
		if (read(8) != 2 || read(7) != 0x25)
			throw new IllegalArgumentException("not a ringing tone");
		read(1);
		if (read(7) != 0x1D)
			throw new IllegalArgumentException("not a ringing tone");
		read(3);
		read(8 * read(4));
		int scale = 0;
		int bpm = 63;
		for (int patterns = read(8); patterns > 0; patterns--) {
			if (read(3) != 0)
				throw new IllegalArgumentException("bad pattern header");
			read(2);
			read(4);
			for (int instructions = read(8); instructions > 0; instructions--) {
				switch (read(3)) {
					case 1 :
						int value = read(4);
						int length = 4 * 60000 / bpm >> read(3);
						switch (read(2)) {
							case 1 :
								length = length * 3 / 2;
								break;
							case 2 :
								length = length * 7 / 4;
								break;
							case 3 :
								length = length * 2 / 3;
								break;
						}
						if (value > 12)
							throw new IllegalArgumentException("bad note");
						notes[count] = value == 0 ? -1 : 60 + 12 * scale + value - 1;
						durations[count++] = length;
						break;
					case 2 :
						scale = read(2);
						break;
					case 3 :
						read(2);
						break;
					case 4 :
						bpm = BPM[read(5)];
						break;
					case 5 :
						read(4);
						break;
					default :
						throw new IllegalArgumentException("bad instruction");
				}
			}
		}
	}

	/** Reads the next n bits, most significant first. */
	private int read(int n) {
		int value = 0;
		for (int i = 0; i < n; i++, bit++) {
			if (bit >= data.length * 8)
				throw new IllegalArgumentException("tone data ends early");
			value = value << 1 | (data[bit >> 3] >> (7 - (bit & 7)) & 1);
		}
		return value;
	}

	public void setGain(int gain) {
		this.gain = Math.max(0, Math.min(255, gain));
	}

	/** Plays the notes loop times on a thread of its own and returns at once. */
	public void play(final int loop) {
		final int volume = gain * 100 / 255;
		new Thread() {
			public void run() {
				try {
					for (int n = 0; n < loop; n++) {
						for (int i = 0; i < count; i++) {
							if (notes[i] >= 0)
								Manager.playTone(notes[i], durations[i], volume);
							Thread.sleep(durations[i]);
						}
					}
				} catch (MediaException e) {
					e.printStackTrace();
				} catch (InterruptedException e) {
				}
			}
		}.start();
	}
}
