#!/usr/bin/env python3
"""Stand-in for the app's server, which can't be had: serves every URL the app
calls, from seed.json, and keeps what the app posts (questions, answers,
devices) in memory. Protocol: {"status":1,"data":...} or {"status":0}.
Listens on 127.0.0.1, http port 80 and https port 443 (same handler).
Files are found next to this script, whatever the working directory."""
import json, os, ssl, sys, threading, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, 'seed.json'), encoding='utf-8') as f:
    DB = json.load(f)
LOCK = threading.Lock()
GROUPS = {'/para_clinical.php': '64', '/pre_clinical.php': '65', '/clinical.php': '66'}
POST_KEYS = ('post_id', 'post_title', 'descp', 'post_modified_gmt')


def now():
    return time.strftime('%Y-%m-%d %H:%M:%S', time.gmtime())


def next_id():
    ids = [int(x['post_id']) for k in ('posts', 'questions', 'answers') for x in DB[k]]
    return str(max(ids + [0]) + 1)


def post(p):
    return {k: p[k] for k in POST_KEYS}


def posts(test):
    return [post(p) for p in DB['posts'] if test(p)]


def question(q):
    n = sum(1 for a in DB['answers'] if a['parent_id'] == q['post_id'])
    d = post(q)
    d.update(vote=q['vote'], view=q['view'], answer=str(n), post_meta=q['post_meta'])
    return d


def answer(a):
    d = post(a)
    del d['post_title']
    d['post_meta'] = a['post_meta']
    return d


def find_question(qid):
    return next((q for q in DB['questions'] if q['post_id'] == qid), None)


def handle(path, f):
    """Returns the data of the answer, or None for status 0."""
    if path == '/quiz.php':
        return DB['quiz']
    if path == '/daily_broadcast_drop_down.php':
        return [{'id': c['id'], 'name': c['name']} for c in DB['categories']]
    kinds = {'/daily_broadcast.php': 'daily', '/drug_news.php': 'news', '/aiims.php': 'aiims'}
    if path in kinds:
        return posts(lambda p: p['kind'] == kinds[path])
    if path == '/broadcast_items.php':
        if not any(c['id'] == f.get('id') for c in DB['categories']):
            return None
        return posts(lambda p: p['kind'] == 'broadcast' and p.get('cat_id') == f['id'])
    if path == '/mbbs.php':
        if not f.get('id'):
            return None
        return posts(lambda p: p['kind'] == 'mbbs' and p.get('cat_id') == f['id'])
    if path == '/post.php':
        found = posts(lambda p: p['post_id'] == f.get('id'))
        return found or None
    if path == '/search.php':
        w = f.get('search', '').strip().lower()
        if not w:
            return None
        return posts(lambda p: w in p['post_title'].lower() or w in p['descp'].lower())
    if path == '/reg_device.php':
        keys = ('device_id', 'device_type', 'device_token')
        if not all(f.get(k) for k in keys):
            return None
        dev = {k: f[k] for k in keys}
        devs = DB['devices']
        same = [i for i, d in enumerate(devs) if d['device_id'] == dev['device_id']]
        if same:
            devs[same[0]] = dev
        else:
            devs.append(dev)
        return dev
    if path == '/devices.php':
        return DB['devices']
    if path in GROUPS:
        return [question(q) for q in DB['questions'] if q['parent_id'] == GROUPS[path]]
    if path == '/clinical_details.php':
        qid = f.get('parent_id')
        if not find_question(qid):
            return None
        return [answer(a) for a in DB['answers'] if a['parent_id'] == qid]
    if path in ('/post_question.php', '/post_answer.php'):
        keys = ('parent_id', 'descp', 'post_title', 'anonymous_name')
        if not all(f.get(k, '').strip() for k in keys):
            return None
        item = {'post_id': next_id(), 'parent_id': f['parent_id'], 'post_title': f['post_title'],
                'descp': f['descp'], 'post_modified_gmt': now(),
                'post_meta': {'anonymous_name': f['anonymous_name']}}
        if path == '/post_question.php':
            if f['parent_id'] not in DB['groups']:
                return None
            item.update(vote='0', view='0')
            DB['questions'].append(item)
            return question(item)
        if not find_question(f['parent_id']):
            return None
        DB['answers'].append(item)
        return answer(item)
    return None


class Handler(BaseHTTPRequestHandler):
    def serve(self, body=''):
        url = urlsplit(self.path)
        f = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        f.update({k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()})
        with LOCK:
            data = handle(url.path, f)
            out = {'status': 0} if data is None else {'status': 1, 'data': data}
            raw = json.dumps(out, ensure_ascii=False).encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def setup(self):
        ctx = getattr(self.server, 'ctx', None)
        if ctx:  # TLS handshake here, in the connection's own thread
            self.request.settimeout(30)
            self.request = ctx.wrap_socket(self.request, server_side=True)
        super().setup()

    def do_GET(self):
        self.serve()

    def do_POST(self):
        n = int(self.headers.get('Content-Length') or 0)
        self.serve(self.rfile.read(n).decode('utf-8', 'replace'))

    def log_message(self, *args):
        pass


def main():
    plain = ThreadingHTTPServer(('127.0.0.1', 80), Handler)
    secure = ThreadingHTTPServer(('127.0.0.1', 443), Handler)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(os.path.join(HERE, 'tls', 'cert.pem'), os.path.join(HERE, 'tls', 'key.pem'))
    secure.ctx = ctx
    for s in (plain, secure):  # one line per failed connection, not a traceback
        s.handle_error = lambda req, addr: print('connection from %s failed: %s' % (
            addr[0], sys.exc_info()[1]), file=sys.stderr, flush=True)
    threads = [threading.Thread(target=s.serve_forever, daemon=True) for s in (plain, secure)]
    for t in threads:
        t.start()
    print('stub server on http 80, https 443', flush=True)
    try:
        for t in threads:
            t.join()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    main()
