/*
 * Parses an expression once in the constructor, using a tokenizer and a recursive-descent Parser,
 * into a tree of Node closures, then evaluates that tree against a data row on each getValue call.
 * Precedence from lowest to highest is conditional, a single comparison, + and -, * and /, unary
 * minus, then literals, names and parentheses. During evaluation values are BigDecimal, String,
 * Boolean or null, and field converts row values into those types. Any syntax error raises
 * ApiException carrying the whole expression.
 */
package com.teldenor.manager.biz.community.report.core;

import com.teldenor.common.biz.exception.ApiException;
import com.tsc9526.monalisa.tools.datatable.DataMap;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 表达式单元格的表达式，如 'aaa'+field+'ccc'==null?0:field。
 * <ul>
 * <li>常量：'文字'、"文字"、数字、null、true、false；字段名取当前数据行的值（不区分大小写）</li>
 * <li>运算：+ - * /、== != &gt; &gt;= &lt; &lt;=、条件 ?:、括号</li>
 * <li>+ 两边都是数字时相加，否则连接文字；任一边为 null 时结果为 null</li>
 * <li>Cell.init 已把 . 换成 _，所以数字中的 _ 视为小数点（1_5 即 1.5）</li>
 * </ul>
 * 结果为 null 时输出空串。
 */
public class StringExpression {

	private final String expression;

	private final Node root;

	public StringExpression(String expression) {
		this.expression = expression;
		Parser parser=new Parser(tokenize(expression));
		this.root=parser.parseExpression();
		// Leftover tokens are a syntax error, so input such as a b or a<b<c fails here when the
		// object is built.
		if(!parser.atEnd()){
			throw error();
		}
	}

	/**
	 * 以数据行求值，数据行为空时取单元格的数据行
	 */
	public String getValue(Cell cell,DataMap item) {
		DataMap data=item;
		// An explicit row takes priority; the cell's own data row is used only when item is null.
		if(data==null && cell!=null){
			data=cell.getDataItem();
		}
		return toText(root.eval(data));
	}

	private ApiException error() {
		return new ApiException(-1,"报表表达式错误:"+expression);
	}

	// ---------------------------------------------------------------- 词法

	private static final int T_NUMBER =1;
	private static final int T_STRING =2;
	private static final int T_NAME =3;
	private static final int T_OP =4;

	private static class Token {
		final int type;
		final String text;

		Token(int type,String text) {
			this.type=type;
			this.text=text;
		}
	}

	private List<Token> tokenize(String text) {
		List<Token> tokens=new ArrayList<Token>();
		int i=0;
		while(i<text.length()){
			char c=text.charAt(i);
			if(Character.isWhitespace(c)){
				i++;
			}else if(c=='\'' || c=='"'){
				StringBuilder sb=new StringBuilder();
				int j=i+1;
				while(j<text.length() && text.charAt(j)!=c){
					if(text.charAt(j)=='\\' && j+1<text.length()){
						j++;
					}
					sb.append(text.charAt(j));
					j++;
				}
				if(j>=text.length()){
					throw error();
				}
				tokens.add(new Token(T_STRING,sb.toString()));
				i=j+1;
			}else if(Character.isDigit(c)){
				int j=i;
				while(j<text.length() && Character.isDigit(text.charAt(j))){
					j++;
				}
				// Only one fractional part is taken, and only when a digit follows the separator:
				// 1_5 and 1.5 both become 1.5, while in "1." the dot is left over and then
				// rejected as an unknown character.
				if(j+1<text.length() && (text.charAt(j)=='_' || text.charAt(j)=='.') && Character.isDigit(text.charAt(j+1))){
					j++;
					while(j<text.length() && Character.isDigit(text.charAt(j))){
						j++;
					}
				}
				tokens.add(new Token(T_NUMBER,text.substring(i,j).replace('_','.')));
				i=j;
			}else if(Character.isJavaIdentifierStart(c)){
				int j=i;
				while(j<text.length() && Character.isJavaIdentifierPart(text.charAt(j))){
					j++;
				}
				tokens.add(new Token(T_NAME,text.substring(i,j)));
				i=j;
			}else{
				String two=i+1<text.length()?text.substring(i,i+2):"";
				// Two-character operators are tested first, so >= is not split into > and =; a
				// lone ! is rejected.
				if(two.equals("==") || two.equals("!=") || two.equals(">=") || two.equals("<=")){
					tokens.add(new Token(T_OP,two));
					i+=2;
				}else if("+-*/<>?:()".indexOf(c)>=0){
					tokens.add(new Token(T_OP,String.valueOf(c)));
					i++;
				}else{
					throw error();
				}
			}
		}
		return tokens;
	}

	// ---------------------------------------------------------------- 语法

	private interface Node {
		Object eval(DataMap item);
	}

	private class Parser {

		private final List<Token> tokens;

		private int pos;

		Parser(List<Token> tokens) {
			this.tokens=tokens;
		}

		boolean atEnd() {
			return pos>=tokens.size();
		}

		private boolean isOp(String op) {
			return !atEnd() && tokens.get(pos).type==T_OP && tokens.get(pos).text.equals(op);
		}

		private void expect(String op) {
			if(!isOp(op)){
				throw error();
			}
			pos++;
		}

		// expression := comparison ('?' expression ':' expression)?
		Node parseExpression() {
			final Node condition=parseComparison();
			// The branches are parsed with parseExpression, so a?b:c?d:e groups as a?b:(c?d:e).
			if(isOp("?")){
				pos++;
				final Node whenTrue=parseExpression();
				expect(":");
				final Node whenFalse=parseExpression();
				return new Node() {
					@Override
					public Object eval(DataMap item) {
						return isTrue(condition.eval(item))?whenTrue.eval(item):whenFalse.eval(item);
					}
				};
			}
			return condition;
		}

		// comparison := additive (op additive)?
		private Node parseComparison() {
			final Node left=parseAdditive();
			// At most one comparison is parsed; a second comparison operator is left unread and
			// the constructor's end check rejects it.
			for(final String op:new String[]{"==","!=",">=","<=",">","<"}){
				if(isOp(op)){
					pos++;
					final Node right=parseAdditive();
					return new Node() {
						@Override
						public Object eval(DataMap item) {
							return compare(op,left.eval(item),right.eval(item));
						}
					};
				}
			}
			return left;
		}

		// additive := multiplicative (('+'|'-') multiplicative)*
		private Node parseAdditive() {
			Node left=parseMultiplicative();
			// Left-associative: 10-3-2 builds (10-3)-2 and gives 5.
			while(isOp("+") || isOp("-")){
				final String op=tokens.get(pos++).text;
				final Node l=left;
				final Node right=parseMultiplicative();
				left=new Node() {
					@Override
					public Object eval(DataMap item) {
						return calculate(op,l.eval(item),right.eval(item));
					}
				};
			}
			return left;
		}

		// multiplicative := unary (('*'|'/') unary)*
		private Node parseMultiplicative() {
			Node left=parseUnary();
			while(isOp("*") || isOp("/")){
				final String op=tokens.get(pos++).text;
				final Node l=left;
				final Node right=parseUnary();
				left=new Node() {
					@Override
					public Object eval(DataMap item) {
						return calculate(op,l.eval(item),right.eval(item));
					}
				};
			}
			return left;
		}

		// unary := '-' unary | primary
		private Node parseUnary() {
			if(isOp("-")){
				pos++;
				final Node operand=parseUnary();
				return new Node() {
					@Override
					public Object eval(DataMap item) {
						// Negation is computed as 0 minus the operand, so null stays null, -'5'
						// gives -5 and text that is not a number gives null.
						return calculate("-",BigDecimal.ZERO,operand.eval(item));
					}
				};
			}
			return parsePrimary();
		}

		private Node parsePrimary() {
			if(atEnd()){
				throw error();
			}
			Token token=tokens.get(pos++);
			switch (token.type){
				case T_NUMBER:
					return constant(new BigDecimal(token.text));
				case T_STRING:
					return constant(token.text);
				case T_NAME:
					if(token.text.equals("null")){
						return constant(null);
					}
					if(token.text.equals("true") || token.text.equals("false")){
						return constant(Boolean.valueOf(token.text));
					}
					final String name=token.text;
					return new Node() {
						@Override
						public Object eval(DataMap item) {
							return field(item,name);
						}
					};
				default:
					// A parenthesised group restarts at the lowest precedence, so it can hold a
					// conditional.
					if(token.text.equals("(")){
						Node node=parseExpression();
						expect(")");
						return node;
					}
					throw error();
			}
		}

		private Node constant(final Object value) {
			return new Node() {
				@Override
				public Object eval(DataMap item) {
					return value;
				}
			};
		}
	}

	// ---------------------------------------------------------------- 求值

	private static Object field(DataMap item,String name) {
		// With no data row every field is null. Boolean and BigDecimal values pass through, other
		// Numbers go through toString into BigDecimal (Integer 3 becomes 3), and anything else
		// becomes its text.
		if(item==null){
			return null;
		}
		Object value=item.get(name);
		if(value==null || value instanceof Boolean || value instanceof BigDecimal){
			return value;
		}
		if(value instanceof Number){
			return new BigDecimal(value.toString());
		}
		return value.toString();
	}

	private static BigDecimal toNumber(Object value) {
		if(value instanceof BigDecimal){
			return (BigDecimal) value;
		}
		if(value instanceof String){
			return Table.toDecimal((String) value);
		}
		return null;
	}

	private static Object calculate(String op,Object left,Object right) {
		if(left==null || right==null){
			return null;
		}
		// + concatenates unless both sides are numbers: 'a'+1 gives a1 and 1+2 gives 3, but '1'+2
		// gives 12.
		if(op.equals("+") && !(left instanceof BigDecimal && right instanceof BigDecimal)){
			return toText(left)+toText(right);
		}
		// The other operators parse text with Table.toDecimal, so '1,000'*2 gives 2000 and a side
		// that does not parse makes the result null.
		BigDecimal a=toNumber(left);
		BigDecimal b=toNumber(right);
		if(a==null || b==null){
			return null;
		}
		switch (op){
			case "+":
				return a.add(b);
			case "-":
				return a.subtract(b);
			case "*":
				return a.multiply(b);
			default:
				// Division by zero yields null instead of throwing, and the cell shows an empty
				// string.
				if(b.signum()==0){
					return null;
				}
				// The quotient is rounded half-up to 10 places and trailing zeros are dropped: 1/3
				// gives 0.3333333333 and 10/4 gives 2.5.
				return a.divide(b,10,RoundingMode.HALF_UP).stripTrailingZeros();
		}
	}

	private static Boolean compare(String op,Object left,Object right) {
		// null is equal only to null, and every ordering test against null is false.
		if(left==null || right==null){
			boolean same=left==right;
			if(op.equals("==")){
				return same;
			}
			if(op.equals("!=")){
				return !same;
			}
			return false;
		}
		int result;
		BigDecimal a=toNumber(left);
		BigDecimal b=toNumber(right);
		// Numbers are compared only when at least one side is already a number and both parse. So
		// 10<'9' is false, while '10'<'9' is true because it compares text.
		if(a!=null && b!=null && (left instanceof BigDecimal || right instanceof BigDecimal)){
			result=a.compareTo(b);
		}else{
			result=toText(left).compareTo(toText(right));
		}
		switch (op){
			case "==":
				return result==0;
			case "!=":
				return result!=0;
			case ">":
				return result>0;
			case ">=":
				return result>=0;
			case "<":
				return result<0;
			default:
				// The default branch covers <=, the only operator left.
				return result<=0;
		}
	}

	/**
	 * Truthiness: Boolean as is, non-zero numbers, non-empty strings; null and any other type
	 * count as false.
	 */
	private static boolean isTrue(Object value) {
		if(value instanceof Boolean){
			return (Boolean) value;
		}
		if(value instanceof BigDecimal){
			return ((BigDecimal) value).signum()!=0;
		}
		if(value instanceof String){
			return !((String) value).isEmpty();
		}
		return false;
	}

	private static String toText(Object value) {
		if(value==null){
			return "";
		}
		if(value instanceof BigDecimal){
			// toPlainString avoids exponent form: 1000/1 after stripTrailingZeros is 1E+3 and
			// prints as 1000.
			return ((BigDecimal) value).toPlainString();
		}
		return value.toString();
	}
}
