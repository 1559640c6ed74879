/*
 * Recursive-descent parser. parseOr chains parseAnd results, parseAnd chains parseTerm results,
 * and parseTerm reads a parenthesised subexpression or a bare URL. All of them advance the shared
 * cursor mPos over mExpr. The constructor runs the whole parse once and keeps the tree only if the
 * text is consumed to its end; any error thrown is logged instead.
 */
package com.velberia.support.stat.logic;

import com.velberia.support.stat.utils.LogUtil;

/**
 * Parses a send URL expression into a binary tree, e.g.
 * "(https://a.example/x) AND ((https://b.example/y) OR (https://c.example/z))".
 * URLs stand alone or in parentheses; AND (also "&&") binds tighter than OR (also "||"), and
 * chains group from the left. An expression that does not parse gives a null root.
 */
public class URLExpressionParser {

    public enum OPERATION {
        AND, OR, NONE
    }

    public static class Node {
        private final OPERATION mOperation;
        private final String mText;
        private final Node mLeft;
        private final Node mRight;

        Node(OPERATION operation, String text, Node left, Node right) {
            mOperation = operation;
            mText = text;
            mLeft = left;
            mRight = right;
        }

        public OPERATION getOperation() {
            return mOperation;
        }

        /**
         * The URL of a NONE (leaf) node; null for AND and OR nodes.
         */
        public String getText() {
            return mText;
        }

        public Node getLeft() {
            return mLeft;
        }

        public Node getRight() {
            return mRight;
        }
    }

    private final String mExpr;
    private int mPos;
    private Node mRoot;

    public URLExpressionParser(String expr) {
        // Null is read as empty text, which parseTerm rejects as a missing URL, so both give a
        // null root.
        mExpr = expr == null ? "" : expr;
        try {
            Node root = parseOr();
            skipSpaces();
            // Catches trailing text where the grammar stops. For "a b", parseTerm reads "a", no
            // operator follows, and mPos stays at 2, before "b".
            if (mPos != mExpr.length()) {
                throw new IllegalArgumentException("unexpected text at " + mPos);
            }
            mRoot = root;
        } catch (Exception e) {
            LogUtil.e("bad url expression: {}, {}", mExpr, e.getMessage());
        }
    }

    public Node getRoot() {
        return mRoot;
    }

    private Node parseOr() {
        Node left = parseAnd();
        while (acceptOperator("OR", "||")) {
            left = new Node(OPERATION.OR, null, left, parseAnd());
        }
        return left;
    }

    private Node parseAnd() {
        Node left = parseTerm();
        while (acceptOperator("AND", "&&")) {
            left = new Node(OPERATION.AND, null, left, parseTerm());
        }
        return left;
    }

    private Node parseTerm() {
        skipSpaces();
        if (mPos < mExpr.length() && mExpr.charAt(mPos) == '(') {
            mPos++;
            Node node = parseOr();
            skipSpaces();
            // An unmatched "(" throws here, and the constructor turns that into a null root.
            if (mPos >= mExpr.length() || mExpr.charAt(mPos) != ')') {
                throw new IllegalArgumentException("missing ) at " + mPos);
            }
            mPos++;
            return node;
        }
        int start = mPos;
        // A URL ends at whitespace or a parenthesis, so neither can appear inside one.
        while (mPos < mExpr.length() && !Character.isWhitespace(mExpr.charAt(mPos))
                && mExpr.charAt(mPos) != '(' && mExpr.charAt(mPos) != ')') {
            mPos++;
        }
        if (start == mPos) {
            throw new IllegalArgumentException("missing url at " + mPos);
        }
        return new Node(OPERATION.NONE, mExpr.substring(start, mPos), null, null);
    }

    private boolean acceptOperator(String word, String symbol) {
        skipSpaces();
        if (mExpr.startsWith(symbol, mPos)) {
            mPos += symbol.length();
            return true;
        }
        // The word is matched ignoring case, and the character after it is not checked. In "a
        // orx", "or" is consumed as OR and "x" becomes the right operand.
        if (mExpr.regionMatches(true, mPos, word, 0, word.length())) {
            mPos += word.length();
            return true;
        }
        return false;
    }

    private void skipSpaces() {
        while (mPos < mExpr.length() && Character.isWhitespace(mExpr.charAt(mPos))) {
            mPos++;
        }
    }
}
