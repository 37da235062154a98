/*
 * Holds the drawable resource IDs for five sticker categories as public Integer arrays, one per
 * category, so a caller picks a category and reads IDs by position. Each instance builds its own
 * arrays when it is constructed, and nothing here changes them afterwards.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.util;

import com.draronor.bikiniphotosuit.vq1.R;

public  class StickerImage {
	/**
	 * Twenty entries, looked up by position rather than by the number in the resource name:
	 * sticker18 sits before sticker17, so index 16 yields animal_sticker18. Moving an entry
	 * changes which image a given index shows.
	 */
	public Integer[] animalSticker = { R.drawable.animal_sticker1,R.drawable.animal_sticker2, R.drawable.animal_sticker3,
		R.drawable.animal_sticker4, R.drawable.animal_sticker5, R.drawable.animal_sticker6,R.drawable.animal_sticker7,
		R.drawable.animal_sticker8, R.drawable.animal_sticker9, R.drawable.animal_sticker10, R.drawable.animal_sticker11,
		R.drawable.animal_sticker12, R.drawable.animal_sticker13, R.drawable.animal_sticker14, R.drawable.animal_sticker15,
		R.drawable.animal_sticker16, R.drawable.animal_sticker18, R.drawable.animal_sticker17, R.drawable.animal_sticker19,
		R.drawable.animal_sticker20};
	/**
	 * Twenty-two entries that interleave low and high numbers: index 3 is food_sticker12 and index
	 * 4 is food_sticker4, and the array ends with 22 then 21.
	 */
	public Integer[] foodSticker = { R.drawable.food_sticker1, R.drawable.food_sticker2, R.drawable.food_sticker3,
		R.drawable.food_sticker12, R.drawable.food_sticker4, R.drawable.food_sticker13, R.drawable.food_sticker5,
		R.drawable.food_sticker14, R.drawable.food_sticker6, R.drawable.food_sticker15, R.drawable.food_sticker7,
		R.drawable.food_sticker16, R.drawable.food_sticker8, R.drawable.food_sticker17, R.drawable.food_sticker9,
		R.drawable.food_sticker18, R.drawable.food_sticker10, R.drawable.food_sticker19, R.drawable.food_sticker11,
		R.drawable.food_sticker20, R.drawable.food_sticker22, R.drawable.food_sticker21};
	/**
	 * Twenty-four entries in the same interleaved pattern, with 21 placed before 20 near the end.
	 */
	public Integer[] loveSticker = { R.drawable.love_sticker1, R.drawable.love_sticker2, R.drawable.love_sticker3,
		R.drawable.love_sticker11, R.drawable.love_sticker4, R.drawable.love_sticker12, R.drawable.love_sticker5,
		R.drawable.love_sticker13, R.drawable.love_sticker6, R.drawable.love_sticker14, R.drawable.love_sticker7,
		R.drawable.love_sticker15, R.drawable.love_sticker8, R.drawable.love_sticker16, R.drawable.love_sticker9,
		R.drawable.love_sticker17, R.drawable.love_sticker10, R.drawable.love_sticker18, R.drawable.love_sticker19,
		R.drawable.love_sticker21, R.drawable.love_sticker20, R.drawable.love_sticker22, R.drawable.love_sticker23,
		R.drawable.love_sticker24};
	/**
	 * Twenty-four entries that interleave 4 to 13 with 14 to 24 after the first three.
	 */
	public Integer[] smileSticker = { R.drawable.smiley_sticker1, R.drawable.smiley_sticker2, R.drawable.smiley_sticker3,
		R.drawable.smiley_sticker14, R.drawable.smiley_sticker4, R.drawable.smiley_sticker15, R.drawable.smiley_sticker5,
		R.drawable.smiley_sticker16, R.drawable.smiley_sticker6, R.drawable.smiley_sticker17, R.drawable.smiley_sticker7,
		R.drawable.smiley_sticker18, R.drawable.smiley_sticker8, R.drawable.smiley_sticker19, R.drawable.smiley_sticker9,
		R.drawable.smiley_sticker20, R.drawable.smiley_sticker10, R.drawable.smiley_sticker21, R.drawable.smiley_sticker11,
		R.drawable.smiley_sticker22, R.drawable.smiley_sticker12, R.drawable.smiley_sticker23, R.drawable.smiley_sticker13,
		R.drawable.smiley_sticker24};
	/**
	 * Twenty-five entries; text_sticker2 is moved to the last index and text_sticker15 takes index
	 * 1.
	 */
	public Integer[] textSticker = { R.drawable.text_sticker1, R.drawable.text_sticker15, R.drawable.text_sticker3,
		R.drawable.text_sticker16, R.drawable.text_sticker4, R.drawable.text_sticker17, R.drawable.text_sticker5,
		R.drawable.text_sticker18, R.drawable.text_sticker6, R.drawable.text_sticker19, R.drawable.text_sticker7,
		R.drawable.text_sticker20, R.drawable.text_sticker8, R.drawable.text_sticker21, R.drawable.text_sticker9,
		R.drawable.text_sticker22, R.drawable.text_sticker10, R.drawable.text_sticker23, R.drawable.text_sticker11,
		R.drawable.text_sticker24, R.drawable.text_sticker12, R.drawable.text_sticker25, R.drawable.text_sticker13,
		R.drawable.text_sticker14, R.drawable.text_sticker2};
	
}
