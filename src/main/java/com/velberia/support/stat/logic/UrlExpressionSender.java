/*
 * Sends one payload to endpoints described by a URL expression, which the constructor parses into
 * a tree of URL leaves joined by AND or OR. send keeps the payload and gzip flag in fields for the
 * recursive walk. Each leaf posts through ApiManager.sendEventData, and the results combine up to
 * the root.
 */
package com.velberia.support.stat.logic;

import com.velberia.support.stat.utils.Utils;

public class UrlExpressionSender {

    private URLExpressionParser.Node mRoot;
    private String mData;
    private boolean sendGzip;

    public UrlExpressionSender(String expression) {
        // An empty expression is replaced by a fixed single-endpoint default before parsing.
        if (Utils.isEmpty(expression)) {
            expression = "(https://events.example)";
        }

        mRoot = new URLExpressionParser(expression).getRoot();
    }

    public boolean send(String data, boolean sendGzip) {
        mData = data;
        this.sendGzip = sendGzip;
        boolean result = false;
        // With no parsed root nothing is sent and the result is false.
        if (mRoot != null) {
            if (mRoot.getOperation() == URLExpressionParser.OPERATION.AND) {
                return doAndOperate(mRoot);
            } else if (mRoot.getOperation() == URLExpressionParser.OPERATION.OR) {
                return doOrOperate(mRoot);
            } else {
                return doSend(mRoot.getText());
            }
        }
        return result;
    }

    /**
     * Any operation other than NONE or AND is handled as OR.
     */
    private boolean visitNode(URLExpressionParser.Node node) {
        boolean result;

        if (node.getOperation() == URLExpressionParser.OPERATION.NONE) {
            result = doSend(node.getText());
        } else if (node.getOperation() == URLExpressionParser.OPERATION.AND) {
            result = doAndOperate(node);
        } else {
            result = doOrOperate(node);
        }
        return result;
    }

    private boolean doAndOperate(URLExpressionParser.Node node) {
        URLExpressionParser.Node left, right;
        left = node.getLeft();
        right = node.getRight();
        // Both children are visited before combining, so AND posts to every branch even after the
        // left one failed.
        boolean leftRet = visitNode(left);
        boolean rightRet = visitNode(right);
        return leftRet && rightRet;
    }

    private boolean doOrOperate(URLExpressionParser.Node node) {
        URLExpressionParser.Node left, right;
        left = node.getLeft();
        right = node.getRight();
        // OR short-circuits: the right branch is tried only if the left send failed, which makes
        // it a fallback endpoint.
        return visitNode(left) || visitNode(right);
    }

    private boolean doSend(String url) {
        return ApiManager.sendEventData(url, mData, sendGzip);
    }

}
