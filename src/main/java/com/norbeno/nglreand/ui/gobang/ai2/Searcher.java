/*
 * Chooses a gomoku move for one side by searching its own Board copy, which play and undo change
 * and restore in pairs while BoardScorer is updated alongside. search runs in a fixed order: the
 * opening book, an immediate five, then a threat search. The threat search first looks for a
 * forced win by fours and threes, then marks root moves after which the opponent wins by fours.
 * Last comes an iterative-deepening negamax under one overall deadline. me, deadline, timeUp,
 * board, scorer and the cache are shared by every recursive call, and init must run before search.
 */
package com.norbeno.nglreand.ui.gobang.ai2;

import com.norbeno.nglreand.ui.gobang.model.BestMoveTracker;
import com.norbeno.nglreand.ui.gobang.model.Candidate;
import com.norbeno.nglreand.ui.gobang.model.Cell;
import com.norbeno.nglreand.ui.gobang.model.SearchStats;
import com.norbeno.nglreand.ui.gobang.rules.SearchLogger;
import com.norbeno.nglreand.ui.gobang.types.Player;
import com.norbeno.nglreand.ui.gobang.types.ThreatType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 搜索核心：开局库，威胁搜索，再按层加深的 alpha-beta 搜索
 */
public class Searcher {
    /**
     * WIN plus the remaining depth stays far below INFINITY, so a win score never reaches the
     * window bounds.
     */
    private static final int WIN = 10000000;
    private static final int INFINITY = 1000000000;
    // 每个局面最多展开的候选点数
    private static final int MAX_MOVES = 12;

    /**
     * Read only by the opening book; every other step works on board.
     */
    private Player[][] position;
    private AiConfig config;
    private Board board;
    private BoardScorer scorer;
    /**
     * put and get carry only the result, not the attacker, threat type or depth, so search empties
     * it before each threat pass.
     */
    private LruCache cache;
    private SearchStats stats;
    /**
     * Side the search plays for; leaf scores and updateLines are taken from its view.
     */
    private Player me;
    private long deadline;
    /**
     * Set by negamax once the deadline passes; callers then throw away the scores they got back.
     */
    private boolean timeUp;

    public void init(Player[][] position, AiConfig config) {
        this.position = position;
        this.config = config;
        board = new Board(position);
        scorer = new BoardScorer();
        cache = new LruCache(config, board);
    }

    /**
     * Picks color's move: the opening book, then an own five, then a win by threats, then an
     * alpha-beta search deepened one move at a time until searchDepth or timeLimit. Defensive
     * mode looks only at the points of threats at the root.
     */
    public BestMoveTracker search(Player color, boolean defensive) {
        long start = System.currentTimeMillis();
        me = color;
        stats = new SearchStats();
        SearchLogger logger = new SearchLogger();
        logger.setStats(stats);
        BestMoveTracker best = new BestMoveTracker();
        Cell book = MovePicker.pick(position, color);
        if (book != null) {
            best.offer(book, 0);
            return best;
        }
        // scanBoard sets the scorer's totals once, before play and undo start updating them one
        // cell at a time.
        scorer.scanBoard(board, color);
        List<Cell> cells = nearbyCells();
        // On an empty board no cell is near a stone; the centre is boardSize / 2 on both axes, so
        // (7, 7) when boardSize is 15.
        if (cells.isEmpty()) {
            // 空棋盘下天元
            best.offer(new Cell(AiConfig.boardSize / 2, AiConfig.boardSize / 2), 0);
            return best;
        }
        ThreatAnalyzer threats = new ThreatAnalyzer(board, color, cells, scorer, defensive);
        // These cells complete five for color, so they are played without any search.
        for (Cell five : threats.getFourPoints()) {
            best.offer(five, WIN);
        }
        if (best.getBestMove() != null) {
            return best;
        }
        List<Candidate> roots = new ArrayList<>();
        List<Cell> moves = order(threats, defensive);
        // If ordering yields nothing, all nearby cells become roots, without the MAX_MOVES cap.
        for (Cell move : moves.isEmpty() ? cells : moves) {
            Candidate candidate = new Candidate();
            candidate.move = move;
            roots.add(candidate);
        }

        Player opponent = color.opposite();
        if (config.threatDepth > 0) {
            // The threat stage gets its own shorter deadline, counted from the same start.
            deadline = start + config.threatTimeLimit;
            // 先找自己连续冲四、活三的胜法，再去掉走后会被对方连续冲四胜的点
            cache.clear();
            for (Candidate candidate : roots) {
                play(candidate.move, color);
                // The root move is the first attacker move, hence threatDepth - 1. With
                // threatDepth 3 the chain is the root threat, one more threat played in
                // attackerWins(2), and the five found in attackerWins(1); attackerWins(0) answers
                // false at once.
                candidate.forced = defenderLoses(color, ThreatType.THREE, config.threatDepth - 1);
                undo(candidate.move, color);
                if (candidate.forced) {
                    best.offer(candidate.move, WIN);
                }
            }
            if (best.getBestMove() != null) {
                return best;
            }
            // Answers from the winning pass belong to another attacker and threat type, and the
            // cache cannot tell them apart.
            cache.clear();
            for (Candidate candidate : roots) {
                play(candidate.move, color);
                // The opponent moves next with the full threatDepth, but only chains of fours
                // count.
                candidate.pruned = attackerWins(opponent, ThreatType.FOUR, config.threatDepth);
                undo(candidate.move, color);
            }
        }
        // If every root is pruned, none is skipped, so the search still ranks all of them.
        boolean allPruned = roots.stream().allMatch(candidate -> candidate.pruned);

        // Also counted from start, so timeLimit includes the time the threat stage used.
        deadline = start + config.timeLimit;
        timeUp = false;
        for (int depth = 1; depth <= config.searchDepth; depth++) {
            BestMoveTracker round = new BestMoveTracker();
            round.setDepthLimit(depth);
            int bestScore = -INFINITY;
            for (Candidate candidate : roots) {
                if (candidate.pruned && !allPruned) {
                    continue;
                }
                play(candidate.move, color);
                // The window keeps ties exact, so every move as good as the best is offered.
                int score = -negamax(opponent, depth - 1, -INFINITY, 1 - bestScore);
                undo(candidate.move, color);
                // A score cut short by the deadline is 0 and carries no meaning, so the whole
                // depth is dropped and best keeps the last finished depth.
                if (timeUp) {
                    break;
                }
                // Worked window: with bestScore 50 the opponent searches with beta -49. A move
                // worth exactly 50 gives the opponent -50, with no cutoff, so the exact 50 comes
                // back. An opponent reply worth -49 or more cuts off and caps this move at 49,
                // below the best.
                bestScore = Math.max(bestScore, score);
                round.offer(candidate.move, score);
                logger.logResult(candidate.move, score);
            }
            if (timeUp) {
                break;
            }
            best = round;
            stats.depth = depth;
        }
        // Reached when time runs out during depth 1 or searchDepth is 0; the first root is then
        // returned unscored.
        if (best.getBestMove() == null) {
            best.offer(roots.get(0).move, 0);
        }
        return best;
    }

    /**
     * Score for side, to move: a win when side can complete five, else the board score at the
     * last level.
     */
    private int negamax(Player side, int depth, int alpha, int beta) {
        stats.nodes++;
        if (System.currentTimeMillis() > deadline) {
            timeUp = true;
            return 0;
        }
        ThreatAnalyzer threats = new ThreatAnalyzer(board, side, nearbyCells(), scorer, depth == 0);
        // Checked before the leaf test, so a five on the last level still scores as a win.
        // Example: a five found with 3 levels left scores WIN + 3, above the WIN + 1 of one found
        // two levels deeper.
        if (!threats.getFourPoints().isEmpty()) {
            // 剩余层数越多胜得越快
            return WIN + depth;
        }
        if (depth == 0) {
            stats.count++;
            // getScore is from me's view, since updateLines is given me; it is negated when side
            // isn't me, because negamax needs the view of the side to move.
            return side == me ? scorer.getScore() : -scorer.getScore();
        }
        List<Cell> moves = order(threats, false);
        // No candidate moves scores as even.
        if (moves.isEmpty()) {
            return 0;
        }
        for (Cell move : moves) {
            play(move, side);
            int score = -negamax(side.opposite(), depth - 1, -beta, -alpha);
            undo(move, side);
            // Abandons the subtree at once; search discards this depth anyway.
            if (timeUp) {
                return 0;
            }
            // On a cutoff the score itself is returned and may exceed beta; otherwise the result
            // is never below the alpha passed in.
            if (score >= beta) {
                return score;
            }
            alpha = Math.max(alpha, score);
        }
        return alpha;
    }

    /**
     * Whether attacker, to move, wins by a chain of fours (FOUR) or of fours and threes (THREE)
     * within depth of its moves.
     */
    private boolean attackerWins(Player attacker, ThreatType type, int depth) {
        stats.nodes++;
        // Running out of moves or time counts as no win; this return comes before the cache, so it
        // is never stored.
        if (depth <= 0 || System.currentTimeMillis() > deadline) {
            return false;
        }
        // The lookup takes no depth, so an answer stored at one depth is returned at any other.
        Boolean known = cache.get();
        if (known != null) {
            return known;
        }
        ThreatAnalyzer threats = new ThreatAnalyzer(board, attacker, nearbyCells(), scorer, true);
        boolean wins = !threats.getFourPoints().isEmpty();
        // 对方有四要先堵，进攻就断了
        if (!wins && threats.getBlockedFourPoints().isEmpty()) {
            // LinkedHashSet keeps the analyser's order and drops a cell listed twice. FOUR tries
            // only getThreePoints, while THREE also adds getTwoPoints.
            Set<Cell> moves = new LinkedHashSet<>(threats.getThreePoints());
            if (type == ThreatType.THREE) {
                moves.addAll(threats.getTwoPoints());
            }
            for (Cell move : moves) {
                play(move, attacker);
                // Depth falls by one per attacker move, here and nowhere else.
                wins = defenderLoses(attacker, type, depth - 1);
                undo(move, attacker);
                if (wins) {
                    break;
                }
            }
        }
        // Stored against the current board before returning.
        cache.put(wins);
        return wins;
    }

    /**
     * Whether the attacker's last move is a threat that every answer of the defender loses to.
     */
    private boolean defenderLoses(Player attacker, ThreatType type, int depth) {
        Player defender = attacker.opposite();
        ThreatAnalyzer threats = new ThreatAnalyzer(board, defender, nearbyCells(), scorer, true);
        // A defender who can make five simply wins, so the threat fails.
        if (!threats.getFourPoints().isEmpty()) {
            return false;
        }
        // The defender's forced answers are the blocks of the attacker's four.
        Set<Cell> replies = new LinkedHashSet<>(threats.getBlockedFourPoints());
        // In a THREE search with no four to block, the defender may also answer a three through
        // getBrokenThreePoints, or counter with getThreePoints.
        if (replies.isEmpty() && type == ThreatType.THREE && !threats.getBrokenThreePoints().isEmpty()) {
            replies.addAll(threats.getBrokenThreePoints());
            replies.addAll(threats.getThreePoints());
        }
        // No forced replies means the last move was no threat, so it proves nothing.
        if (replies.isEmpty()) {
            return false;
        }
        for (Cell reply : replies) {
            play(reply, defender);
            // Depth is passed unchanged; only attacker moves use it up.
            boolean wins = attackerWins(attacker, type, depth);
            undo(reply, defender);
            // One reply that survives is enough to refute the attack.
            if (!wins) {
                return false;
            }
        }
        return true;
    }

    /**
     * Moves strongest first: an own five, else the blocks of the opponent's four, else own fours,
     * blocks of threes and double threats, own threes, then the rest; at most MAX_MOVES.
     */
    private List<Cell> order(ThreatAnalyzer threats, boolean defensive) {
        // A five ends the game, so nothing else is listed; the two early returns are not cut to
        // MAX_MOVES.
        if (!threats.getFourPoints().isEmpty()) {
            return new ArrayList<>(threats.getFourPoints());
        }
        if (!threats.getBlockedFourPoints().isEmpty()) {
            return new ArrayList<>(threats.getBlockedFourPoints());
        }
        Set<Cell> moves = new LinkedHashSet<>(threats.getThreePoints());
        moves.addAll(threats.getBrokenThreePoints());
        // Defensive ordering leaves out the double-threat, conflict, double-two and open-one lists
        // and the plain empty cells.
        if (!defensive) {
            moves.addAll(threats.getDoubleThreePoints());
            moves.addAll(threats.getConflictPoints());
            moves.addAll(threats.getDoubleTwoPoints());
        }
        moves.addAll(threats.getTwoPoints());
        if (!defensive) {
            moves.addAll(threats.getOpenOnePoints());
            moves.addAll(threats.getEmptyCells());
        }
        List<Cell> list = new ArrayList<>(moves);
        // subList is a view of list; for example, 20 distinct cells yield the first 12.
        return list.size() > MAX_MOVES ? list.subList(0, MAX_MOVES) : list;
    }

    /**
     * Empty cells at most two steps from a stone.
     */
    private List<Cell> nearbyCells() {
        // Scans every cell on each call, and returns an empty list on an empty board.
        List<Cell> cells = new ArrayList<>();
        for (int row = 0; row < AiConfig.boardSize; row++) {
            for (int col = 0; col < AiConfig.boardSize; col++) {
                if (board.getCell(row, col) == Player.NULL && hasStoneNear(row, col)) {
                    cells.add(new Cell(row, col));
                }
            }
        }
        return cells;
    }

    private boolean hasStoneNear(int row, int col) {
        // A 5×5 square around the cell, clipped at the edges; the cell itself is empty, so it
        // never matches.
        for (int r = row - 2; r <= row + 2; r++) {
            for (int c = col - 2; c <= col + 2; c++) {
                if (Board.isInBounds(r, c) && board.getCell(r, c) != Player.NULL) {
                    return true;
                }
            }
        }
        return false;
    }

    private void play(Cell cell, Player color) {
        // Board and scorer change together; updateLines gets the new occupant, the old one, and
        // me.
        board.set(cell, color);
        scorer.updateLines(cell, color, Player.NULL, me);
    }

    private void undo(Cell cell, Player color) {
        // Must undo the same cell and color that play used, in reverse order, or board, hash and
        // scorer drift apart.
        board.set(cell, Player.NULL);
        scorer.updateLines(cell, Player.NULL, color, me);
    }
}
