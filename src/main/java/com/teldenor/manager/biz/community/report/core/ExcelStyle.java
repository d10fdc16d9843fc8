/*
 * Maps HTML attribute names to converters that edit a POI CellStyle in an HSSF workbook. Each
 * public constant registers itself in STYLES under its lowercase name when it is constructed, so
 * valueOf can find align, valign, bgcolor and style once the class is loaded. Colors from any
 * source go through parseColor to RGB and then to the nearest color in the workbook palette. The
 * style converter reads CSS declarations one by one and gathers font changes into a single new
 * font, applied at the end.
 */
package com.teldenor.manager.biz.community.report.core;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;

/**
 * 单元格的 HTML 属性到 Excel 样式的转换，按属性名查找（不区分大小写），不支持的属性返回 null：
 * <ul>
 * <li>align：left、center、right</li>
 * <li>valign：top、middle、bottom</li>
 * <li>bgcolor：背景色，#rgb、#rrggbb、rgb(r,g,b) 或常用颜色名</li>
 * <li>style：CSS，支持 text-align、vertical-align、background-color、background、color、
 * font-weight、font-style、font-size（px 或 pt）</li>
 * </ul>
 */
public class ExcelStyle {

	/**
	 * Must stay declared before the constants below: static fields initialize in text order, and
	 * each constructor writes into this map.
	 */
	private static final Map<String,ExcelStyle> STYLES=new HashMap<String,ExcelStyle>();

	/**
	 * The lowercase names that parseColor recognizes, each mapped to a red, green, blue triple.
	 */
	private static final Map<String,int[]> COLOR_NAMES=new HashMap<String,int[]>();

	static {
		COLOR_NAMES.put("black",new int[]{0,0,0});
		COLOR_NAMES.put("white",new int[]{255,255,255});
		COLOR_NAMES.put("red",new int[]{255,0,0});
		COLOR_NAMES.put("green",new int[]{0,128,0});
		COLOR_NAMES.put("blue",new int[]{0,0,255});
		COLOR_NAMES.put("yellow",new int[]{255,255,0});
		COLOR_NAMES.put("orange",new int[]{255,165,0});
		COLOR_NAMES.put("gray",new int[]{128,128,128});
		COLOR_NAMES.put("grey",new int[]{128,128,128});
		COLOR_NAMES.put("silver",new int[]{192,192,192});
	}

	public static final ExcelStyle ALIGN=new ExcelStyle("align",new StyleConvert() {
		@Override
		public void format(HSSFWorkbook wb,CellStyle style,String value) {
			setAlignment(style,value);
		}
	});

	public static final ExcelStyle VALIGN=new ExcelStyle("valign",new StyleConvert() {
		@Override
		public void format(HSSFWorkbook wb,CellStyle style,String value) {
			setVerticalAlignment(style,value);
		}
	});

	public static final ExcelStyle BGCOLOR=new ExcelStyle("bgcolor",new StyleConvert() {
		@Override
		public void format(HSSFWorkbook wb,CellStyle style,String value) {
			setBackground(wb,style,value);
		}
	});

	public static final ExcelStyle STYLE=new ExcelStyle("style",new StyleConvert() {
		@Override
		public void format(HSSFWorkbook wb,CellStyle style,String value) {
			if(value==null){
				return;
			}
			HSSFFont font=null;
			// Splits declarations on ';', so "color:red; font-weight:700" gives two. Pieces
			// without a colon, such as an empty piece after a trailing ';', are skipped.
			for(String declaration:value.split(";")){
				int colon=declaration.indexOf(':');
				if(colon<0){
					continue;
				}
				String name=declaration.substring(0,colon).trim().toLowerCase();
				// Strips !important, so "right !important" is read as right.
				String item=declaration.substring(colon+1).replace("!important","").trim();
				switch (name){
					case "text-align":
						setAlignment(style,item);
						break;
					case "vertical-align":
						setVerticalAlignment(style,item);
						break;
					case "background-color":
					case "background":
						setBackground(wb,style,item);
						break;
					case "color":
						short color=colorIndex(wb,item);
						// An unknown color leaves the font untouched and creates no new font.
						if(color>=0){
							// The font is created lazily and reused across declarations, so color,
							// weight and size from one style all land on the same font.
							font=font==null?copyFont(wb,style):font;
							font.setColor(color);
						}
						break;
					case "font-weight":
						font=font==null?copyFont(wb,style):font;
						// Bold is set for bold, bolder, or the weights 600 to 900; 400 or normal
						// clears bold.
						font.setBold(item.equalsIgnoreCase("bold") || item.equalsIgnoreCase("bolder")
								|| item.matches("[6-9]00"));
						break;
					case "font-style":
						font=font==null?copyFont(wb,style):font;
						font.setItalic(item.equalsIgnoreCase("italic") || item.equalsIgnoreCase("oblique"));
						break;
					case "font-size":
						double points=fontPoints(item);
						if(points>0){
							font=font==null?copyFont(wb,style):font;
							// POI font height is in twentieths of a point, so 16px becomes 12pt
							// and is stored as 240.
							font.setFontHeight((short) Math.round(points*20));
						}
						break;
					default:
						break;
				}
			}
			if(font!=null){
				// The font is set only once, after all declarations, so a style with no font
				// changes keeps its existing font.
				style.setFont(font);
			}
		}
	});

	private final StyleConvert convert;

	private ExcelStyle(String name,StyleConvert convert) {
		// The key is the name exactly as passed; all names here are lowercase, which valueOf
		// relies on when it lowercases its argument.
		this.convert=convert;
		STYLES.put(name,this);
	}

	/**
	 * 按属性名取样式转换，不支持的属性返回 null
	 */
	public static ExcelStyle valueOf(String name) {
		// The name is trimmed and lowercased before lookup, so " BGColor " finds BGCOLOR.
		return name==null?null:STYLES.get(name.trim().toLowerCase());
	}

	public StyleConvert getConvert() {
		return convert;
	}

	public interface StyleConvert {

		void format(HSSFWorkbook wb,CellStyle style,String value);
	}

	private static void setAlignment(CellStyle style,String value) {
		if(value==null){
			return;
		}
		// Any value other than left, center or right leaves the alignment unchanged.
		switch (value.trim().toLowerCase()){
			case "left":
				style.setAlignment(HorizontalAlignment.LEFT);
				break;
			case "center":
				style.setAlignment(HorizontalAlignment.CENTER);
				break;
			case "right":
				style.setAlignment(HorizontalAlignment.RIGHT);
				break;
			default:
				break;
		}
	}

	private static void setVerticalAlignment(CellStyle style,String value) {
		if(value==null){
			return;
		}
		switch (value.trim().toLowerCase()){
			case "top":
				style.setVerticalAlignment(VerticalAlignment.TOP);
				break;
			case "middle":
			// Both middle (the HTML valign word) and center map to vertical centering.
			case "center":
				style.setVerticalAlignment(VerticalAlignment.CENTER);
				break;
			case "bottom":
				style.setVerticalAlignment(VerticalAlignment.BOTTOM);
				break;
			default:
				break;
		}
	}

	private static void setBackground(HSSFWorkbook wb,CellStyle style,String value) {
		short color=colorIndex(wb,value);
		if(color>=0){
			style.setFillForegroundColor(color);
			// A solid fill pattern is needed for the foreground fill color to show.
			style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		}
	}

	/**
	 * 颜色在工作簿调色板中最接近的颜色序号，无法识别时返回 -1
	 */
	private static short colorIndex(HSSFWorkbook wb,String value) {
		int[] rgb=parseColor(value);
		if(rgb==null){
			return -1;
		}
		// findSimilarColor picks the nearest entry already in the palette, so an arbitrary RGB may
		// come out as a close but different color.
		HSSFColor color=wb.getCustomPalette().findSimilarColor(rgb[0],rgb[1],rgb[2]);
		return color==null?-1:color.getIndex();
	}

	private static int[] parseColor(String value) {
		if(value==null){
			return null;
		}
		String text=value.trim().toLowerCase();
		try{
			if(text.startsWith("#")){
				String hex=text.substring(1);
				if(hex.length()==3){
					// Short hex doubles each digit: #f80 becomes ff8800, which gives 255, 136, 0.
					hex=""+hex.charAt(0)+hex.charAt(0)+hex.charAt(1)+hex.charAt(1)+hex.charAt(2)+hex.charAt(2);
				}
				if(hex.length()!=6){
					return null;
				}
				int rgb=Integer.parseInt(hex,16);
				// The shifts pull the red, green and blue bytes out of the 24-bit value.
				return new int[]{(rgb>>16)&0xff,(rgb>>8)&0xff,rgb&0xff};
			}
			if(text.startsWith("rgb(") && text.endsWith(")")){
				// rgb(255, 0, 0) yields three trimmed parts; any other count returns null.
				String[] parts=text.substring(4,text.length()-1).split(",");
				if(parts.length!=3){
					return null;
				}
				return new int[]{Integer.parseInt(parts[0].trim()),Integer.parseInt(parts[1].trim()),Integer.parseInt(parts[2].trim())};
			}
		}catch (NumberFormatException e){
			return null;
		}
		// Text that is neither hex nor rgb() falls back to the named colors, and an unknown name
		// gives null.
		return COLOR_NAMES.get(text);
	}

	private static double fontPoints(String value) {
		String text=value.trim().toLowerCase();
		try{
			if(text.endsWith("px")){
				// Converts CSS pixels to points at 0.75, so 16px is 12pt. A bare number is read as
				// points. Unparseable text yields -1, which the caller ignores.
				return Double.parseDouble(text.substring(0,text.length()-2).trim())*0.75;
			}
			if(text.endsWith("pt")){
				return Double.parseDouble(text.substring(0,text.length()-2).trim());
			}
			return Double.parseDouble(text);
		}catch (NumberFormatException e){
			return -1;
		}
	}

	/**
	 * 新建字体，复制单元格样式当前字体的设置
	 */
	private static HSSFFont copyFont(HSSFWorkbook wb,CellStyle style) {
		// The cast holds only for HSSF styles, which is what the HSSFWorkbook parameter supplies.
		HSSFFont old=((HSSFCellStyle) style).getFont(wb);
		// Creates a new font rather than editing the current one, because a workbook font may be
		// used by other cell styles.
		HSSFFont font=wb.createFont();
		font.setFontName(old.getFontName());
		font.setFontHeight(old.getFontHeight());
		font.setBold(old.getBold());
		font.setItalic(old.getItalic());
		font.setColor(old.getColor());
		font.setUnderline(old.getUnderline());
		font.setStrikeout(old.getStrikeout());
		return font;
	}
}
