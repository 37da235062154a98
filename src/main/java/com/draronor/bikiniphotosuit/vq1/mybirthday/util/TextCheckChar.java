/*
 * Turns a single character into a letter image by decoding a drawable resource through the
 * resources of the Activity passed in, so a caller can build a word out of one bitmap per letter.
 * The two static lookups share no state, only that decoding step. checkChar picks from a single
 * set of letter images and returns null for anything that is not an ASCII letter. checkCharFancy
 * also takes a style index that chooses among five image sets, and every path ends in a decode
 * call rather than a direct null. Each call decodes a new Bitmap and nothing is cached, so drawing
 * a ten-letter word costs ten decodes.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.draronor.bikiniphotosuit.vq1.R;

/**
 * Has no fields and no instance state; both methods are static and depend only on their arguments
 * and the Activity's resources.
 */
public class TextCheckChar {
	
	/**
	 * Compares the character against the lowercase and uppercase form of each letter in
	 * alphabetical order and returns on the first match, so case makes no difference: 'k' and 'K'
	 * decode the same image. The annotation only silences the lint check for newer-API calls and
	 * changes nothing at run time. For a letter, the context must be non-null because getResources
	 * is called on it; for any other character the context is never touched.
	 */
	@SuppressLint("NewApi")
	public static Bitmap checkChar (Activity context, char chars) {
		
		// Each test compares exact char values. Accented or other non-ASCII letters never equal
		// these literals and fall through every test to the null return at the end.
		if (chars=='a' || chars == 'A') {
			// BitmapFactory.decodeResource builds a fresh Bitmap from the resource and returns
			// null if the resource data cannot be decoded, so even a matched letter is not
			// guaranteed a non-null result.
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.a_pink);
		}
		if (chars=='b' || chars == 'B') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.b_pink);
		}

		if (chars=='c' || chars == 'C') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.c_pink);
		}

		if (chars=='d' || chars == 'D') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.d_pink);
		}

		if (chars=='e' || chars == 'E') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.e_pink);
		}

		if (chars=='f' || chars == 'F') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.f_pink);
		}

		if (chars=='g' || chars == 'G') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.g_pink);
		}
		// Tests run strictly in alphabetical order: 'H' has already failed the seven tests for a
		// through g before it matches here, and each failed test costs two char comparisons.
		if (chars=='h' || chars == 'H') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.h_pink);
		}
		if (chars=='i' || chars == 'I') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.i_pink);
		}
		if (chars=='j' || chars == 'J') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.j_pink);
		}
		if (chars=='k' || chars == 'K') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.k_pink);
		}
		if (chars=='l' || chars == 'L') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.l_pink);
		}
		if (chars=='m' || chars == 'M') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.m_pink);
		}
		// Worked trace: 'n' fails the thirteen tests for a through m, matches this test on its
		// lowercase side, and returns the n image without evaluating any later letter.
		if (chars=='n' || chars == 'N') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.n_pink);
		}
		if (chars=='o' || chars == 'O') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.o_pink);
		}
		if (chars=='p' || chars == 'P') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.p_pink);
		}
		if (chars=='q' || chars == 'Q') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.q_pink);
		}
		if (chars=='r' || chars == 'R') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.r_pink);
		}
		if (chars=='s' || chars == 'S') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.s_pink);
		}
		if (chars=='t' || chars == 'T') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.t_pink);
		}
		// Every block returns as soon as it matches, so a character is decoded at most once per
		// call even though twenty-six independent if statements follow each other.
		if (chars=='u' || chars == 'U') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.u_pink);
		}
		if (chars=='v' || chars == 'V') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.v_pink);
		}
		if (chars=='w' || chars == 'W') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.w_pink);
		}
		if (chars=='x' || chars == 'X') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.x_pink);
		}
		if (chars=='y' || chars == 'Y') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.y_pink);
		}
		// Last letter test. 'Z' reaches it only after 25 failed tests, while a digit such as '7'
		// or a space fails this one as well and falls to the null return below.
		if (chars=='z' || chars == 'Z') {
			return BitmapFactory.decodeResource(context.getResources(),R.drawable.z_pink);
		}

		// Only the 52 ASCII letters a-z and A-Z get a bitmap. Every other char, including digits,
		// space and non-ASCII letters, yields null, and the caller must check for that before
		// drawing.
		return null;
	}
   
      /**
       * Chooses the letter case-insensitively, as checkChar does, and then uses index to pick one
       * of five image sets: 0 gives set1, 1 gives set2, and so on up to 4, which gives set5. Any
       * other index, whether negative or above 4, falls back to the letter's set1 image. Any
       * character that is not an ASCII letter decodes the set1 image for 'a'. The context must be
       * non-null, and unlike in checkChar it is used on every path, including the one for
       * non-letters.
       */
      @SuppressLint("NewApi")
	public static Bitmap checkCharFancy (Activity context, char chars,int index) {
      	
      	// Worked trace: 'A' with index 2 fails the tests for 0 and 1 and decodes set3a, while 'a'
      	// with index 9 fails all five index tests and reaches the set1a return below.
      	if(chars=='a'||chars=='A'){
      		// The index values tested are distinct and each branch returns, so at most one of them
      		// can match and their order does not affect the result.
      		if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1a);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2a);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3a);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4a);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5a);
			}
      		// Reached for any index outside 0 to 4. It gives the same image as index 0, so an
      		// out-of-range style shows the first set instead of failing or returning null.
      		return  BitmapFactory.decodeResource(context.getResources(), R.drawable.set1a);
		}
		
		// Same five-way choice as for 'a'. For example, 'b' with index 4 decodes set5b, and 'B'
		// with index -1 decodes set1b through the fallback return.
		if (chars=='b'||chars=='B') {
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1b);
			}
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2b);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3b);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4b);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5b);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1b);
		}
		
        // Only reached when the character is neither 'a' nor 'b' in either case, because the two
        // earlier blocks return on all of their paths.
        if(chars=='c'||chars=='C'){
        	if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1c);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2c);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3c);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4c);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5c);
			}
        	return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1c);
		}
        
        // Worked trace: 'D' with index 3 passes three letter tests without matching, then fails
        // the index tests for 0, 1 and 2 and decodes set4d.
        if(chars=='d'||chars=='D'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1d);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2d);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3d);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4d);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5d);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1d);
			}
        // The index chain inside every letter block has the same shape, so adding a sixth set
        // means adding an index branch to each of the twenty-six blocks; otherwise the new index
        // falls back to set1 for that letter.
        if(chars=='e'||chars=='E'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1e);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2e);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3e);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4e);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5e);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1e);

      	}
        // For 'f' the pairing holds as elsewhere: the digit in the resource name is always the
        // index plus one, so index 1 gives set2f.
        if(chars=='f'||chars=='F'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1f);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2f);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3f);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4f);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5f);
			}

			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1f);

	  	}
        // Worked trace: 'g' with index 0 takes the first branch at once and decodes set1g, the
        // same image that the fallback return at the end of this block gives.
        if(chars=='g'||chars=='G'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1g);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2g);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3g);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4g);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5g);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1g);
	     }
        
        // An index of exactly 5 is outside the chain, so 'H' with index 5 decodes set1h, not a
        // sixth style.
        if(chars=='h'||chars=='H'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1h);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2h);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3h);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4h);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5h);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1h);
		}
        
        // 'i' and 'I' decode the same image. The caller's choice of case is lost, and only the
        // index decides which image appears.
        if(chars=='i'||chars=='I'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1i);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2i);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3i);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4i);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5i);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1i);

        	
      	}
        
        // Worked trace: 'j' with index -3 fails all five index tests and returns set1j, since
        // nothing in the chain rejects negative values.
        if(chars=='j'||chars=='J'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1j);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2j);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3j);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4j);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5j);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1j);
	     }
        
        // Integer.MIN_VALUE and Integer.MAX_VALUE behave like any other out-of-range index here
        // and decode set1k, so no bounds check is needed to avoid an exception.
        if(chars=='k'||chars=='K'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1k);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2k);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3k);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4k);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5k);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1k);

	     }
        // Reached only after eleven letter blocks have failed to match. 'L' with index 2 then
        // decodes set3l.
        if(chars=='l'||chars=='L'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1l);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2l);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3l);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4l);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5l);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1l);

	     }
        // Halfway through the alphabet: a character reaching this test has already failed twelve
        // letter tests, and a non-letter still has fourteen more to fail before the final
        // fallback.
        if(chars=='m'||chars=='M'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1m);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2m);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3m);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4m);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5m);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1m);
	     }
        // Worked trace: 'N' with index 1 matches this block and takes the second branch, decoding
        // set2n.
        if(chars=='n'||chars=='N'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1n);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2n);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3n);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4n);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5n);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1n);

	     }
        // The uppercase letter 'O' is compared here, never the digit '0', so the digit falls
        // through every block and decodes the set1a fallback.
        if(chars=='o'||chars=='O'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1o);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2o);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3o);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4o);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5o);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1o);
	     }
        // 'p' with index 4 decodes set5p, the last set. Index 4 is the highest value that selects
        // a set of its own.
        if(chars=='p'||chars=='P'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1p);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2p);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3p);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4p);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5p);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1p);
	     }
        // Worked trace: 'q' with index 7 fails every index test and decodes set1q through this
        // block's fallback return.
        if(chars=='q'||chars=='Q'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1q);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2q);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3q);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4q);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5q);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1q);
	     }
        // 'R' with index 3 decodes set4r. The index is matched per letter, so mixing styles within
        // one word means passing a different index for each character.
        if(chars=='r'||chars=='R'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1r);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2r);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3r);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4r);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5r);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1r);
	     }
        // Worked trace: 's' with index 0 decodes set1s. The same bitmap comes back for any index
        // outside 0 to 4.
        if(chars=='s'||chars=='S'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1s);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2s);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3s);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4s);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5s);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1s);
	     }
        // Only letters reach a block; a space between words fails this test and every later one,
        // so it decodes the set1a image.
        if(chars=='t'||chars=='T'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1t);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2t);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3t);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4t);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5t);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1t);
	     }
        // 'U' with index 2 decodes set3u after failing the index tests for 0 and 1.
        if(chars=='u'||chars=='U'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1u);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2u);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3u);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4u);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5u);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1u);
	     }
        // The twenty-second letter test. 'v' with index 1 decodes set2v, while 'w', 'x', 'y' and
        // 'z' pass through this test without matching.
        if(chars=='v'||chars=='V'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1v);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2v);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3v);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4v);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5v);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1v);
	     }
        // Worked trace: 'W' with index 6 is out of range and decodes set1w, the same as 'W' with
        // index 0.
        if(chars=='w'||chars=='W'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1w);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2w);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3w);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4w);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5w);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1w);
	     }
        // 'x' with index 3 decodes set4x. The image chosen depends only on the letter and the
        // index, never on the Activity beyond its resources.
        if(chars=='x'||chars=='X'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1x);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2x);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3x);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4x);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5x);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1x);
	     }
        // 'Y' with index 4 decodes set5y. A character reaching this test has already failed
        // twenty-four letter blocks.
        if(chars=='y'||chars=='Y'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1y);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2y);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3y);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4y);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5y);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1y);
	  }
        // Last letter block. 'z' with index 2 decodes set3z, and any character that fails this
        // test continues to the final return below.
        if(chars=='z'||chars=='Z'){
			if (index==0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1z);
			}			
			else if (index==1) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set2z);
			}
			else if (index==2) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set3z);
			}
			else if (index==3) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set4z);
			}
			else if (index==4) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.set5z);
			}
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.set1z);
	     }
		
		// Catches every character that is not an ASCII letter. For example, '5' with index 3 fails
		// all twenty-six letter tests and decodes set1a, ignoring the index entirely. Because of
		// this, a non-null result does not show that the character had its own image, unlike the
		// null that checkChar returns for the same input.
		return  BitmapFactory.decodeResource(context.getResources(), R.drawable.set1a);		
	}
}
